package sim.salud.miVacuna;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import sim.salud.miVacuna.modelo.DialogoSIM;

/**
 * <p>
 * Actividad base: el menú de navegación de la aplicación y la llamada entre pantallas.
 * </p>
 */
public class ActividadGenerica extends AppCompatActivity {
    /** Abre la pantalla y cierra la actual. */
    public static final int accionCierraActual = 1;

    private static final int menuSeleccionaBebe = 100;
    private static final int menuModificaBebe = 101;
    private static final Class<?>[] pantallas = {VacunaActivity.class, PacienteInformacionActivity.class,
            RecetaActivity.class, SomatometriaActivity.class, RecordatorioActivity.class, TerminosActivity.class,
            RegistraNeonatoActivity.class};
    private static final int[] titulos = {R.string.strCartilla, R.string.strInformacion, R.string.strReceta,
            R.string.strPesoCintura, R.string.strRecordatorios, R.string.strTerminos, R.string.strNuevoBebe};

    public void llamaActividad(Class<?> actividad, int accion) {
        startActivity(new Intent(this, actividad));
        if (accion == accionCierraActual)
            finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < pantallas.length; i++)
            menu.add(Menu.NONE, i, i, titulos[i]);
        menu.add(Menu.NONE, menuSeleccionaBebe, pantallas.length, R.string.strSeleccion);
        menu.add(Menu.NONE, menuModificaBebe, pantallas.length + 1, R.string.strModificaBebe);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == menuSeleccionaBebe) {
            new DialogoSIM(this, null, this);
        } else if (id == menuModificaBebe) {
            Intent intent = new Intent(this, RegistraNeonatoActivity.class);
            intent.putExtra("modificaNeonato", true);
            startActivity(intent);
        } else if (id >= 0 && id < pantallas.length) {
            startActivity(new Intent(this, pantallas[id]));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
