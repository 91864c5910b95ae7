/*
 * Screen tests for registering the baby. The info screen migrates the schema and redirects to
 * registration when no baby exists. The registration form validates, saves and reopens for edits,
 * and a camera photo is copied into the image folder. While no baby is registered, other screens
 * bounce back to registration, and a dialog switches the active baby between two. The tests drive
 * activities through Robolectric and read the database back with the base class helpers, so each
 * assertion checks what the screens actually wrote.
 */
package sim.salud.miVacuna;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Calendar;

import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.db.SqliteHelperSIM;
import sim.salud.miVacuna.modelo.SimActualizaSistema;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimNeonato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NeonatoTest extends PruebaBase {

    /**
     * Queries no rows, only the column set, so the index is -1 when the column doesn't exist and 0
     * or more when it does. It opens and closes its own connection.
     */
    private static int columnas(String tabla, String columna) {
        Conexion conexion = new Conexion(RuntimeEnvironment.getApplication());
        conexion.openReadableDB();
        Cursor cursor = conexion.getDb().rawQuery("select * from " + tabla + " limit 0", null);
        int indice = cursor.getColumnIndex(columna);
        cursor.close();
        conexion.closeDB();
        return indice;
    }

    @Test
    public void elLanzadorMigraUnaVezYSinBebeAbreElRegistro() {
        // With an empty database the info screen has no baby to show, so the next activity it
        // starts must be registration.
        Activity lanzador = inicia(PacienteInformacionActivity.class);
        assertEquals(RegistraNeonatoActivity.class.getName(), siguientePantalla(lanzador));
        assertTrue(columnas("sim_neonato_vacuna", "comprobante") >= 0);
        assertTrue(columnas("sim_vacuna", "sim_neonato_id") >= 0);
        // The migration records exactly one sim_actualiza_sistema row with this fecha_actualiza
        // value.
        String sql = "select * from sim_actualiza_sistema where fecha_actualiza=20211212";
        assertEquals(1, consulta(sql, new SimActualizaSistema()).size());

        // A second launch must not run the migration again, so the row count stays at one.
        inicia(PacienteInformacionActivity.class);
        assertEquals(1, consulta(sql, new SimActualizaSistema()).size());
    }

    /**
     * Sets the field's calendar directly instead of using its picker dialog; mes is 0-based, since
     * callers pass Calendar constants. The text is only a placeholder: the saved fechaNac of
     * 20250115 shows that the date comes from the calendar.
     */
    private static void fechaNacimiento(RegistraNeonatoActivity registro, int anio, int mes, int dia) {
        SimEditText fecha = registro.findViewById(R.id.txtFechaNac);
        Calendar calendario = fecha.getFechaCalendario();
        calendario.set(anio, mes, dia);
        fecha.setText("x");
    }

    @Test
    public void registraValidaYModificaAlBebe() {
        RegistraNeonatoActivity registro = inicia(RegistraNeonatoActivity.class);
        // Accepting the empty form shows an AlertDialog and stores nothing, so no baby is found.
        clic(registro.findViewById(R.id.btnAceptar));
        assertTrue(ultimoDialogo() instanceof AlertDialog);
        assertNull(SimNeonato.getSimNeonato(registro));

        ((EditText) registro.findViewById(R.id.txtBebe)).setText("Ana");
        fechaNacimiento(registro, 2025, Calendar.JANUARY, 15);
        ((Spinner) registro.findViewById(R.id.spSeleccionSexo)).setSelection(1);
        ((Spinner) registro.findViewById(R.id.spSeleccionTipoSangre)).setSelection(6);
        ((EditText) registro.findViewById(R.id.txtPeso)).setText("3.5");
        ((EditText) registro.findViewById(R.id.txtAltura)).setText("51");
        // A valid save moves on to the info screen.
        clic(registro.findViewById(R.id.btnAceptar));
        assertEquals(PacienteInformacionActivity.class.getName(), siguientePantalla(registro));
        SimNeonato ana = SimNeonato.getSimNeonato(registro);
        assertEquals("Ana", ana.getNombre());
        assertEquals("20250115", ana.getFechaNac());

        Activity informacion = inicia(PacienteInformacionActivity.class);
        assertEquals("Bebé: Ana", ((TextView) informacion.findViewById(R.id.lbNombre)).getText().toString());
        // The age text is matched by a pattern because it depends on today's date.
        assertTrue(((TextView) informacion.findViewById(R.id.lbEdad)).getText().toString().matches("Edad: \\d+ años \\d+ meses \\d+ días"));
        // Sex spinner position 1 is shown as Niña, and blood type position 6 as O+.
        assertEquals("Sexo: Niña", ((TextView) informacion.findViewById(R.id.lbSexo)).getText().toString());
        assertEquals("Tipo de sangre: O+", ((TextView) informacion.findViewById(R.id.lbTipoSangre)).getText().toString());

        // Menu item 101 opens registration again with the baby's data loaded.
        shadowOf(informacion).clickMenuItem(101);
        Intent modifica = shadowOf(informacion).getNextStartedActivity();
        RegistraNeonatoActivity edicion = Robolectric.buildActivity(RegistraNeonatoActivity.class, modifica).setup().get();
        EditText nombre = edicion.findViewById(R.id.txtBebe);
        assertEquals("Ana", nombre.getText().toString());
        nombre.setText("Ana Sofía");
        clic(edicion.findViewById(R.id.btnAceptar));
        assertEquals("Ana Sofía", SimNeonato.getSimNeonato(edicion).getNombre());
        // The edit updated the same row instead of adding a second baby.
        assertEquals(1, consulta("select * from sim_neonato", new SimNeonato()).size());
    }

    @Test
    public void unaFotoSeCopiaAlDirectorioDeImagenes() throws Exception {
        RegistraNeonatoActivity registro = inicia(RegistraNeonatoActivity.class);
        // Writes a PNG at the path the activity chose for the camera and hands it back as a
        // successful capture.
        File foto = tomaFoto(registro, registro.findViewById(R.id.btnTomaFoto));

        ((EditText) registro.findViewById(R.id.txtBebe)).setText("Luis");
        fechaNacimiento(registro, 2025, Calendar.MARCH, 1);
        ((EditText) registro.findViewById(R.id.txtPeso)).setText("3");
        ((EditText) registro.findViewById(R.id.txtAltura)).setText("50");
        clic(registro.findViewById(R.id.btnAceptar));

        String guardada = SimNeonato.getSimNeonato(registro).getNombreImagen();
        // On save the photo is copied: the stored path is under IMG_PATH, differs from the camera
        // file, and has the same byte length.
        assertTrue(guardada.startsWith(SqliteHelperSIM.IMG_PATH));
        assertFalse(guardada.equals(foto.getPath()));
        assertEquals(foto.length(), new File(guardada).length());

        Activity informacion = inicia(PacienteInformacionActivity.class);
        shadowOf(informacion).clickMenuItem(101);
        RegistraNeonatoActivity edicion = Robolectric.buildActivity(RegistraNeonatoActivity.class,
                shadowOf(informacion).getNextStartedActivity()).setup().get();
        ((EditText) edicion.findViewById(R.id.txtAlergia)).setText("Penicilina");
        // This time the user cancels the camera, so nothing is written at the new path.
        respondeCamara(edicion, edicion.findViewById(R.id.btnTomaFoto), Activity.RESULT_CANCELED);
        clic(edicion.findViewById(R.id.btnAceptar));
        assertEquals("Penicilina", SimNeonato.getSimNeonato(edicion).getAlergia());
        // A cancelled capture must not replace or clear the saved image, and the stored file keeps
        // its size.
        assertEquals(guardada, SimNeonato.getSimNeonato(edicion).getNombreImagen());
        assertEquals(foto.length(), new File(guardada).length());
    }

    @Test
    public void sinBebeElMenuLlevaAlRegistroYModificarRegistra() throws Exception {
        // Starts the app only so the database gets migrated; no baby is registered.
        inicia(PacienteInformacionActivity.class);
        RegistraNeonatoActivity registro = inicia(RegistraNeonatoActivity.class);
        for (int pantalla : new int[]{2, 3, 4}) { // Receta, Peso y cintura, Recordatorios
            shadowOf(registro).clickMenuItem(pantalla);
            Intent intento = shadowOf(registro).getNextStartedActivity();
            Activity abierta = Robolectric.buildActivity(Class.forName(intento.getComponent().getClassName()).asSubclass(Activity.class),
                    intento).setup().get();
            // Without a baby, each of these screens finishes itself at once and sends the user to
            // registration.
            assertTrue(abierta.isFinishing());
            assertEquals(RegistraNeonatoActivity.class.getName(), siguientePantalla(abierta));
        }

        // From the registration screen, modify item 101 still opens a form, and saving that form
        // registers the first baby.
        shadowOf(registro).clickMenuItem(101);
        RegistraNeonatoActivity modifica = Robolectric.buildActivity(RegistraNeonatoActivity.class,
                shadowOf(registro).getNextStartedActivity()).setup().get();
        ((EditText) modifica.findViewById(R.id.txtBebe)).setText("Ana");
        fechaNacimiento(modifica, 2025, Calendar.JANUARY, 15);
        ((EditText) modifica.findViewById(R.id.txtPeso)).setText("3.5");
        ((EditText) modifica.findViewById(R.id.txtAltura)).setText("51");
        clic(modifica.findViewById(R.id.btnAceptar));
        assertEquals("Ana", SimNeonato.getSimNeonato(modifica).getNombre());
    }

    /**
     * The small 360x640dp screen makes toca check that each dialog choice fits and can be scrolled
     * fully into view.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void elDialogoEligeAlBebeActivoEntreDos() {
        SimNeonato primero = bebeActivo("Sofía Martínez", "20250101");
        // The latest registration becomes the active baby, so the dialog must switch back to the
        // first one.
        bebeActivo("Diego Martínez", "20250202");
        Activity informacion = inicia(PacienteInformacionActivity.class);
        // Menu item 100 opens the baby selection dialog.
        shadowOf(informacion).clickMenuItem(100);
        Dialog dialogo = ultimoDialogo();
        TableLayout tabla = dialogo.findViewById(R.id.tablaBebe);
        // The radio group sits in the first cell of the table's first row and holds one button per
        // baby.
        RadioGroup grupo = (RadioGroup) ((TableRow) tabla.getChildAt(0)).getChildAt(0);
        assertEquals(2, grupo.getChildCount());
        // Touching every button checks that each choice is at least 24dp and fully visible.
        for (int i = 0; i < grupo.getChildCount(); i++)
            toca(grupo.getChildAt(i));
        // The radio button ids are the babies' sim_neonato_id values.
        toca(grupo.findViewById(primero.getSimNeonatoId()));
        assertTrue(((RadioButton) grupo.findViewById(primero.getSimNeonatoId())).isChecked());
        toca(dialogo.findViewById(R.id.btnDAceptar));
        // Accepting makes the chosen baby active and reopens the info screen.
        assertEquals("Sofía Martínez", SimNeonato.getSimNeonato(informacion).getNombre());
        assertEquals(PacienteInformacionActivity.class.getName(), siguientePantalla(informacion));
    }
}
