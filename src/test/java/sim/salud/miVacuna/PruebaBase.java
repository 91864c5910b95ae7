package sim.salud.miVacuna;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.db.SqliteHelperSIM;
import sim.salud.miVacuna.modelo.InterfaceObjetoSim;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.UtilSIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apoyo de las pruebas: estado estático limpio por prueba, bebé activo, consultas y diálogos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PruebaBase {

    /**
     * Static fields outlive a single test in the same JVM. Resetting them here keeps one test's
     * path, recipe or ad flag from reaching the next.
     */
    @Before
    public void limpiaEstado() throws ReflectiveOperationException {
        // FileProvider guarda la carpeta de archivos de la primera prueba; cada prueba de Robolectric tiene otra.
        Field rutas = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private field, reached only by reflection under this exact name.
        rutas.setAccessible(true);
        ((Map<?, ?>) rutas.get(null)).clear();
        SqliteHelperSIM.RAIZ_PATH = null;
        UtilSIM.simRecetaActual = null;
        RegistraNeonatoActivity.rutaImagen = null;
        ConsentimientoEU.muestraAnuncio = false;
    }

    /** Inicia la aplicación (que migra la base) y registra un bebé activo como lo hace RegistraNeonatoActivity al guardar. */
    protected static SimNeonato bebeActivo(String nombre, String fechaNac) {
        // Starting the launcher creates and migrates the database before the insert.
        inicia(PacienteInformacionActivity.class);
        SimNeonato neonato = new SimNeonato();
        neonato.setNombre(nombre);
        neonato.setFechaNac(fechaNac);
        neonato.setAltura(50);
        neonato.setPeso(3.2);
        Conexion conexion = new Conexion(RuntimeEnvironment.getApplication());
        int id = (int) conexion.insertaRegistro("sim_neonato", neonato);
        conexion.closeDB();
        // Makes the new row the active baby, as saving from registration does.
        SimNeonato.seleccionaNeonatoUpdate(RuntimeEnvironment.getApplication(), id);
        return SimNeonato.getSimNeonato(RuntimeEnvironment.getApplication(), id);
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> consulta(String sql, InterfaceObjetoSim mapeo, String... args) {
        Conexion conexion = new Conexion(RuntimeEnvironment.getApplication());
        // No arguments are passed as null rather than as an empty array.
        List<T> lista = (List<T>) conexion.getListaTablaQuery(sql, mapeo, args.length == 0 ? null : args);
        conexion.closeDB();
        return lista;
    }

    /** Escribe una imagen PNG real de 2x2 en el archivo. */
    protected static File imagenPng(File archivo) throws IOException {
        // A real, decodable PNG, so code that reads the image gets a valid file.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", archivo);
        return archivo;
    }

    /** Toca el botón de la cámara con el permiso concedido, "toma" una imagen PNG y la devuelve a la actividad. */
    protected static File tomaFoto(Activity actividad, View btnTomaFoto) throws IOException {
        return respondeCamara(actividad, btnTomaFoto, Activity.RESULT_OK);
    }

    /** Abre la cámara; con RESULT_OK escribe la foto, con RESULT_CANCELED el usuario se sale sin tomarla. */
    protected static File respondeCamara(Activity actividad, View btnTomaFoto, int resultado) throws IOException {
        // The permission is granted first, so the click launches the camera instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clic(btnTomaFoto);
        Intent camara = shadowOf(actividad).getNextStartedActivityForResult().intent;
        // The activity sets rutaImagen when it launches the camera. The test writes there as a
        // camera app would.
        File foto = new File(RegistraNeonatoActivity.rutaImagen);
        if (resultado == Activity.RESULT_OK)
            imagenPng(foto);
        // No result data: the photo is reached only through the file path.
        shadowOf(actividad).receiveResult(camara, resultado, null);
        return foto;
    }

    /** Toca el campo de fecha y acepta el día elegido en su selector. */
    protected static void eligeFecha(SimEditText campo, int anio, int mes, int dia) {
        toca(campo.getEditText());
        DatePickerDialog selector = (DatePickerDialog) ultimoDialogo();
        // mes is 0-based, as DatePicker expects.
        selector.updateDate(anio, mes, dia);
        clic(selector.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /** Como un dedo: desplaza la pantalla hasta la vista, que debe medir al menos 24dp y quedar entera a la vista, y la toca en su centro. */
    protected static void toca(View vista) {
        // At density 2, the shorter side must be at least 48 px.
        assertTrue(vista.getWidth() + "x" + vista.getHeight(),
                Math.min(vista.getWidth(), vista.getHeight()) >= 24 * vista.getResources().getDisplayMetrics().density);
        vista.requestRectangleOnScreen(new Rect(0, 0, vista.getWidth(), vista.getHeight()), true);
        espera();
        Rect visible = new Rect();
        assertTrue(vista.getGlobalVisibleRect(visible));
        // The visible part must equal the full size, so a partly hidden view fails.
        assertEquals(vista.getWidth() + "x" + vista.getHeight(), visible.width() + "x" + visible.height());
        int[] xy = new int[2];
        vista.getLocationInWindow(xy);
        float x = xy[0] + vista.getWidth() / 2f, y = xy[1] + vista.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the centre make a tap, not a long press.
        vista.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        vista.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        espera();
    }

    protected static <T extends Activity> T inicia(Class<T> clase) {
        return Robolectric.buildActivity(clase, new Intent(RuntimeEnvironment.getApplication(), clase)).setup().get();
    }

    protected static void espera() {
        // Runs every pending main-thread task, such as posted clicks and dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clic(View vista) {
        vista.performClick();
        espera();
    }

    protected static Dialog ultimoDialogo() {
        espera();
        // Idles first, so a dialog shown by a posted task is already the latest.
        return ShadowDialog.getLatestDialog();
    }

    /** Responde "Sí" al AlertDialog de confirmación que esté abierto. */
    protected static void confirma() {
        clic(((AlertDialog) ultimoDialogo()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    protected static String siguientePantalla(Activity actividad) {
        Intent siguiente = shadowOf(actividad).getNextStartedActivity();
        // null when nothing was started.
        return siguiente == null ? null : siguiente.getComponent().getClassName();
    }
}
