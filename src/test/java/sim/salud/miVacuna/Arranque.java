package sim.salud.miVacuna;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Arranque de la aplicación con Robolectric como anfitrión (no es una prueba de la suite): inicia la
 * actividad LAUNCHER del manifiesto, sigue a la pantalla que ésta abra, imprime su clase y sus textos
 * visibles y guarda su imagen en target/pantalla.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    public static void main(String[] args) {
        org.junit.runner.Result resultado = JUnitCore.runClasses(Arranque.class);
        for (Failure falla : resultado.getFailures())
            System.err.println(falla.getTrace());
        System.exit(resultado.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void arranca() throws Exception {
        Intent inicio = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(inicio, 0).get(0).activityInfo.name;
        Activity pantalla = Robolectric.buildActivity(Class.forName(lanzador).asSubclass(Activity.class), inicio).setup().get();
        Intent siguiente;
        while (pantalla.isFinishing() && (siguiente = shadowOf(pantalla).getNextStartedActivity()) != null)
            pantalla = Robolectric.buildActivity(Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente)
                    .setup().get();

        System.out.println("Pantalla: " + pantalla.getClass().getName());
        View raiz = pantalla.getWindow().getDecorView();
        imprimeTextos(raiz);
        Bitmap imagen = Bitmap.createBitmap(Math.max(1, raiz.getWidth()), Math.max(1, raiz.getHeight()), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        File png = new File("target/pantalla.png");
        try (FileOutputStream salida = new FileOutputStream(png)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Imagen: " + png.getAbsolutePath());
    }

    private static void imprimeTextos(View vista) {
        if (!vista.isShown())
            return;
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
            System.out.println("  " + ((TextView) vista).getText());
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
                imprimeTextos(((ViewGroup) vista).getChildAt(i));
    }
}
