/*
 * Robolectric tests of the vaccine card screen. Before each test, a baby born on 20250101 is made
 * active, VacunaActivity is opened, and the alarm service shadow is captured. Each test then
 * drives the dose table and its dialogs through the PruebaBase helpers. It checks the rows stored
 * in sim_neonato_vacuna, the alarms scheduled, and the text shown. The helpers find views by child
 * index, so they depend on the layout of the table rows and the dialog.
 */
package sim.salud.miVacuna;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.List;

import sim.salud.miVacuna.db.SqliteHelperSIM;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimNeonatoVacuna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed 360x640dp screen sets the column width, which the word-wrapping check in the first
 * test depends on.
 */
@Config(qualifiers = "w360dp-h640dp")
public class VacunaActivityTest extends PruebaBase {
    private VacunaActivity cartilla;
    private ShadowAlarmManager alarmas;

    @Before
    public void abreCartilla() {
        bebeActivo("Ana", "20250101");
        cartilla = inicia(VacunaActivity.class);
        // The shadow lets the tests count the alarms that the activity has scheduled or cancelled.
        alarmas = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Activity.ALARM_SERVICE));
    }

    /** Fila de la dosis indicada; la primera de la tabla lleva los títulos de los botones. */
    private TableRow fila(int indice) {
        // The +1 skips the header row, so fila(0) is the first dose.
        return (TableRow) ((TableLayout) cartilla.findViewById(R.id.tablaVacunas)).getChildAt(indice + 1);
    }

    private List<SimNeonatoVacuna> aplicaciones() {
        // Tests read the stored applications by their position in this result.
        return consulta("select * from sim_neonato_vacuna", new SimNeonatoVacuna());
    }

    private SimEditText aplicaFecha(int indiceFila, int anio, int mes, int dia) {
        // Child 2 of a dose row is the date field. The tests also use child 3 for the due date
        // text, child 4 for the alarm button and child 5 for the proof button.
        SimEditText fecha = (SimEditText) fila(indiceFila).getChildAt(2);
        // The month is zero-based here: (2025, 0, 2) is stored as "20250102".
        eligeFecha(fecha, anio, mes, dia);
        return fecha;
    }

    /** Casilla que activa la alarma en el diálogo de una dosis. */
    private CheckBox casillaAlarma(Dialog dialogo) {
        // The checkbox is the first cell of the first row of the dialog's table.
        return (CheckBox) ((TableRow) ((TableLayout) dialogo.findViewById(R.id.tablaWidget)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void laCartillaMuestraElEsquemaYRegistraLaAplicacion() {
        // One header row plus 21 dose rows.
        assertEquals(1 + 21, ((TableLayout) cartilla.findViewById(R.id.tablaVacunas)).getChildCount());
        assertTrue(((TextView) fila(0).getChildAt(0)).getText().toString().startsWith("BCG"));
        // For a birth on 20250101, the third dose is due on 01/03/2025.
        assertEquals("01/03/2025", ((TextView) fila(2).getChildAt(3)).getText().toString());

        SimEditText fecha = aplicaFecha(0, 2025, 0, 2);
        SimNeonatoVacuna bcg = aplicaciones().get(0);
        assertEquals(-1, bcg.getSimVacunaId());
        assertEquals("20250102", bcg.getFechaAplicacion());
        assertTrue(bcg.getSimVacunaFrecuenciaId() > 0);
        assertEquals(ContextCompat.getColor(cartilla, R.color.colorAplicado), ((ColorDrawable) fecha.getBackground()).getColor());
        assertEquals(View.VISIBLE, fila(0).getChildAt(5).getVisibility());
        for (int i = 0; i < 21; i++) {
            TextView vacuna = (TextView) fila(i).getChildAt(0);
            Layout renglones = vacuna.getLayout();
            String texto = vacuna.getText().toString();
            // For each line break except the last, the characters on both sides of the break must
            // not both be letters, so no vaccine name is split mid-word.
            for (int renglon = 0; renglon < renglones.getLineCount() - 1; renglon++) {
                int fin = renglones.getLineEnd(renglon);
                assertFalse(texto, Character.isLetter(texto.charAt(fin - 1)) && Character.isLetter(texto.charAt(fin)));
            }
        }
    }

    @Test
    public void laAlarmaDeUnaDosisSeProgramaYSeCancela() {
        aplicaFecha(0, 2025, 0, 2);
        View btnAlarma = fila(2).getChildAt(4);
        toca(btnAlarma);
        Dialog dialogo = ultimoDialogo();
        casillaAlarma(dialogo).setChecked(true);
        clic(dialogo.findViewById(R.id.btnDAceptar));
        SimNeonatoVacuna dosis = aplicaciones().get(1);
        assertEquals(1, dosis.getAlarma());
        // The stored value 202503011000 is 01/03/2025 at 10:00, and the row's due text shows the
        // same value.
        assertEquals("202503011000", dosis.getFechaAlarma());
        assertEquals(1, alarmas.getScheduledAlarms().size());
        assertEquals("01/03/2025 10:00", ((TextView) fila(2).getChildAt(3)).getText().toString());

        toca(btnAlarma);
        dialogo = ultimoDialogo();
        // Reopening the dialog restores the checkbox from the stored alarm flag.
        assertTrue(casillaAlarma(dialogo).isChecked());
        casillaAlarma(dialogo).setChecked(false);
        clic(dialogo.findViewById(R.id.btnDAceptar));
        assertEquals(0, aplicaciones().get(1).getAlarma());
        assertEquals(0, alarmas.getScheduledAlarms().size());
    }

    @Test
    public void aplicarUnaDosisConRecordatorioUsaSuRegistroYCancelaSuAlarma() {
        aplicaFecha(0, 2025, 0, 2);
        toca(fila(2).getChildAt(4));
        Dialog dialogo = ultimoDialogo();
        casillaAlarma(dialogo).setChecked(true);
        clic(dialogo.findViewById(R.id.btnDAceptar));

        // Applying the dose that has a reminder reuses its record, so there are still 2 rows. It
        // also clears its alarm flag and cancels the scheduled alarm.
        aplicaFecha(2, 2025, 2, 3);
        List<SimNeonatoVacuna> registros = aplicaciones();
        assertEquals(2, registros.size());
        assertEquals("20250303", registros.get(1).getFechaAplicacion());
        assertEquals(0, registros.get(1).getAlarma());
        assertEquals(0, alarmas.getScheduledAlarms().size());

        // Relaunching the activity shows that the applied date is read back from the database.
        cartilla = inicia(VacunaActivity.class);
        assertEquals("03/03/2025", ((SimEditText) fila(2).getChildAt(2)).getEditText().getText().toString());
    }

    @Test
    public void elComprobanteDeUnaDosisAplicadaGuardaSuImagen() throws Exception {
        aplicaFecha(0, 2025, 0, 2);
        toca(fila(0).getChildAt(5));
        // Dismissing with back, and then cancelling the camera, must both leave the proof unset.
        ultimoDialogo().onBackPressed();
        toca(fila(0).getChildAt(5));
        Dialog dialogo = ultimoDialogo();
        respondeCamara(cartilla, dialogo.findViewById(R.id.btnTomaFoto), Activity.RESULT_CANCELED);
        clic(dialogo.findViewById(R.id.btnDAceptar));
        assertNull(aplicaciones().get(0).getComprobante());

        toca(fila(0).getChildAt(5));
        dialogo = ultimoDialogo();
        tomaFoto(cartilla, dialogo.findViewById(R.id.btnTomaFoto));
        clic(dialogo.findViewById(R.id.btnDAceptar));

        String comprobante = aplicaciones().get(0).getComprobante();
        // The photo is saved under IMG_PATH and the file is not empty.
        assertTrue(comprobante.startsWith(SqliteHelperSIM.IMG_PATH));
        assertTrue(new File(comprobante).length() > 0);
    }
}
