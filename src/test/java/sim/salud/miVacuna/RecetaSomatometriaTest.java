/*
 * Screen tests for prescriptions, for weight and waist measurements, and for the terms page, with
 * an active baby registered before each test. Prescriptions are saved with a date, notes and a
 * camera image, then listed, edited and deleted. The tests check that list rows, edits and a
 * reopened screen never carry one record's image or data into another. Measurements are saved per
 * capture date, and a second one on the same date is refused. Edit, delete and cancel are checked
 * against both the table on screen and the active rows in the database.
 */
package sim.salud.miVacuna;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sim.salud.miVacuna.db.SqliteHelperSIM;
import sim.salud.miVacuna.lista.VisualizaView;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimReceta;
import sim.salud.miVacuna.modelo.SimSomatometria;
import sim.salud.miVacuna.modelo.UtilSIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecetaSomatometriaTest extends PruebaBase {

    @Before
    public void registraBebe() {
        // These screens need an active baby; without one they redirect to registration.
        bebeActivo("Ana", "20250101");
    }

    /**
     * Only active rows, ordered by id, so index 0 is the first prescription saved.
     */
    private static List<SimReceta> recetas() {
        return consulta("select * from sim_receta where activo=1 order by sim_receta_id", new SimReceta());
    }

    private static View elemento(ListView lista, int fila, int vista) {
        // Builds a new row view with no convertView, so the listeners found on it are the ones
        // bound for that position.
        return lista.getAdapter().getView(fila, null, lista).findViewById(vista);
    }

    /** Guarda la receta del 03/11/2025 "Paracetamol" con una foto tomada desde su diálogo de imagen. */
    private static void guardaParacetamolConFoto(RecetaActivity receta) throws Exception {
        // Month is 0-based: Calendar.NOVEMBER gives 03/11/2025, which is stored as 20251103.
        eligeFecha((SimEditText) receta.findViewById(R.id.txtFechaPrescripcion), 2025, Calendar.NOVEMBER, 3);
        ((EditText) receta.findViewById(R.id.txtObservaciones)).setText("Paracetamol");
        // btnCargar opens the image dialog. The photo is taken from there and the dialog accepted;
        // only then is the form saved.
        toca(receta.findViewById(R.id.btnCargar));
        Dialog dialogo = ultimoDialogo();
        tomaFoto(receta, dialogo.findViewById(R.id.btnTomaFoto));
        clic(dialogo.findViewById(R.id.btnDAceptar));
        clic(receta.findViewById(R.id.btnAceptar));
    }

    @Test
    public void unaRecetaSeAgregaConImagenSeEditaYSeElimina() throws Exception {
        RecetaActivity receta = inicia(RecetaActivity.class);
        // Opening the image dialog and backing out of it must leave the later save working
        // normally.
        clic(receta.findViewById(R.id.btnCargar));
        ultimoDialogo().onBackPressed();
        guardaParacetamolConFoto(receta);

        SimReceta guardada = recetas().get(0);
        assertEquals("Paracetamol", guardada.getObservaciones());
        assertEquals(20251103, guardada.getFechaPrescripcion());
        assertTrue(guardada.getRecetaImagen().startsWith(SqliteHelperSIM.IMG_PATH));
        ListView lista = ((VisualizaView) receta.findViewById(R.id.listaReceta)).getListView();
        assertEquals(1, lista.getAdapter().getCount());
        // The list title shows the stored date as dd/MM/yyyy.
        assertEquals("03/11/2025", ((TextView) elemento(lista, 0, R.id.tvTitle)).getText().toString());

        // The edit icon loads the record into the form, and saving then updates that record.
        clic(elemento(lista, 0, R.id.ivItemEdit));
        EditText observaciones = receta.findViewById(R.id.txtObservaciones);
        assertEquals("Paracetamol", observaciones.getText().toString());
        observaciones.setText("Ibuprofeno");
        clic(receta.findViewById(R.id.btnAceptar));
        // There is still one active record, and it keeps the same date and image.
        assertEquals(1, recetas().size());
        assertEquals("Ibuprofeno", recetas().get(0).getObservaciones());
        assertEquals(20251103, recetas().get(0).getFechaPrescripcion());
        String imagen = recetas().get(0).getRecetaImagen();
        assertTrue(new File(imagen).exists());

        clic(elemento(lista, 0, R.id.ivItemBorrar));
        // Delete asks for confirmation. After it, the record is gone from the active rows and from
        // the list, and its image file is removed.
        confirma();
        assertEquals(0, recetas().size());
        assertEquals(0, lista.getAdapter().getCount());
        assertFalse(new File(imagen).exists());
    }

    /** Dos recetas (la del 03/11/2025 con imagen, la de hoy sin ella): ni la lista, ni editar, ni volver a la pantalla le pasan a una lo de la otra. */
    @Test
    public void cadaRecetaConservaSuImagenYSuRegistro() throws Exception {
        RecetaActivity receta = inicia(RecetaActivity.class);
        guardaParacetamolConFoto(receta);
        ((EditText) receta.findViewById(R.id.txtObservaciones)).setText("Vitamina D");
        // The second prescription is saved without a photo.
        clic(receta.findViewById(R.id.btnAceptar));
        ListView lista = ((VisualizaView) receta.findViewById(R.id.listaReceta)).getListView();
        String imagen = recetas().get(0).getRecetaImagen();

        // The view built for position 1 is reused as the convertView for position 0, as a
        // scrolling list would do.
        View reciclada = lista.getAdapter().getView(0, lista.getAdapter().getView(1, null, lista), lista);
        Dialog antes = ShadowDialog.getLatestDialog();
        clic(reciclada.findViewById(R.id.ivItem));
        // No new dialog appears, so the recycled row keeps no image action from the row it was
        // first built for.
        assertSame(antes, ShadowDialog.getLatestDialog());

        clic(elemento(lista, 1, R.id.ivItemEdit));
        // Loading one row and then another before saving must not carry the first row's image into
        // the save. The record saved without a photo, second by id, still has none.
        clic(elemento(lista, 0, R.id.ivItemEdit));
        clic(receta.findViewById(R.id.btnAceptar));
        assertNull(recetas().get(1).getRecetaImagen());

        clic(elemento(lista, 1, R.id.ivItemEdit));
        // With a row loaded, menu item 2 opens a new prescription screen.
        shadowOf(receta).clickMenuItem(2);
        RecetaActivity otra = Robolectric.buildActivity(RecetaActivity.class, shadowOf(receta).getNextStartedActivity()).setup().get();
        ((EditText) otra.findViewById(R.id.txtObservaciones)).setText("Hierro");
        clic(otra.findViewById(R.id.btnAceptar));
        // The new screen's form starts empty, so Hierro is inserted as a third record instead of
        // overwriting the loaded one.
        assertEquals(3, recetas().size());
        assertEquals("Paracetamol", recetas().get(0).getObservaciones());
        // Through all of this, the first record keeps its text, its image path and its file.
        assertEquals(imagen, recetas().get(0).getRecetaImagen());
        assertTrue(new File(imagen).exists());
    }

    private static List<SimSomatometria> medidas() {
        return consulta("select * from sim_somatometria where activo=1", new SimSomatometria());
    }

    /**
     * Fills only weight and waist and saves; the capture date field is left as it is.
     */
    private static void captura(Activity pantalla, String peso, String cintura) {
        ((EditText) pantalla.findViewById(R.id.txtPeso)).setText(peso);
        ((EditText) pantalla.findViewById(R.id.txtCintura)).setText(cintura);
        clic(pantalla.findViewById(R.id.btnAceptar));
    }

    @Test
    public void pesoYCinturaSeAgreganRechazanLaFechaRepetidaSeEditanYSeEliminan() {
        SomatometriaActivity somatometria = inicia(SomatometriaActivity.class);
        TableLayout tabla = somatometria.findViewById(R.id.tablaMedidas);
        captura(somatometria, "8.5", "40");
        assertEquals(1, medidas().size());
        // The table holds one row besides the measurements: two children with one record, and one
        // after that record is deleted.
        assertEquals(2, tabla.getChildCount());

        // A second capture on the same date is refused with an AlertDialog, and the first values
        // stay.
        captura(somatometria, "9", "41");
        assertTrue(ultimoDialogo() instanceof AlertDialog);
        assertEquals(1, medidas().size());
        assertEquals(8.5f, medidas().get(0).getPeso(), 0.001);

        // The fourth cell of the measurement's row holds its actions: child 0 edits and child 1
        // deletes.
        LinearLayout acciones = (LinearLayout) ((TableRow) tabla.getChildAt(1)).getChildAt(3);
        clic(acciones.getChildAt(0));
        assertEquals("8.5", ((EditText) somatometria.findViewById(R.id.txtPeso)).getText().toString());
        // Saving an edit on the same date updates the record instead of being refused as a repeat.
        captura(somatometria, "9.25", "42");
        assertEquals(1, medidas().size());
        assertEquals(9.25f, medidas().get(0).getPeso(), 0.001);
        assertEquals(42, medidas().get(0).getCintura());

        acciones = (LinearLayout) ((TableRow) tabla.getChildAt(1)).getChildAt(3);
        // Delete needs confirmation; afterwards the record leaves the active rows and the table
        // loses its row.
        clic(acciones.getChildAt(1));
        confirma();
        assertEquals(0, medidas().size());
        assertEquals(1, tabla.getChildCount());
    }

    @Test
    public void cancelarRegresaLaFechaDeCapturaAHoy() {
        SomatometriaActivity somatometria = inicia(SomatometriaActivity.class);
        // Picks 28/11/2025; cancel must then reset the capture date to today.
        eligeFecha((SimEditText) somatometria.findViewById(R.id.txtFechaCaptura), 2025, Calendar.NOVEMBER, 28);
        clic(somatometria.findViewById(R.id.btnCancelar));
        captura(somatometria, "9.3", "47");
        // The saved capture carries today's date as a yyyyMMdd integer, not the date that was
        // picked.
        assertEquals(UtilSIM.getFechaInt_yyyyMMdd(new Date()), medidas().get(0).getFechaCaptura());
    }

    @Test
    public void losTerminosSeMuestranSinAnuncio() {
        inicia(RegistraNeonatoActivity.class);
        Activity terminos = inicia(TerminosActivity.class);
        assertEquals(terminos.getString(R.string.strContenidoTerminos),
                ((TextView) terminos.findViewById(R.id.lbContenido)).getText().toString());
        LinearLayout anuncio = terminos.findViewById(R.id.layoutAnuncio);
        assertEquals(0, anuncio.getChildCount());
        assertEquals(View.GONE, anuncio.getVisibility());
        // The base class sets this flag to false before each test, and the terms page must not
        // turn it on.
        assertFalse(ConsentimientoEU.muestraAnuncio);
    }
}
