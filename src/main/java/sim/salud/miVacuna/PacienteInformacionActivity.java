package sim.salud.miVacuna;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.Date;

import sim.salud.miVacuna.modelo.ActualizaSistema;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.UtilSIM;

/**
 * <p>
 * Objeto Act: pantalla inicial, información del bebé activo.
 * </p>
 */
public class PacienteInformacionActivity extends ActividadGenerica {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActualizaSistema(UtilSIM.getFechaInt_yyyyMMdd(new Date()), this);
        setContentView(R.layout.activity_paciente);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SimNeonato neonato = SimNeonato.getSimNeonato(this);
        if (neonato == null) {
            llamaActividad(RegistraNeonatoActivity.class, accionCierraActual);
            return;
        }
        ImageView imgBebe = findViewById(R.id.imgBebe);
        if (UtilSIM.esCadenaObligatoria(neonato.getNombreImagen()) && new File(neonato.getNombreImagen()).exists())
            imgBebe.setImageURI(Uri.fromFile(new File(neonato.getNombreImagen())));
        else
            imgBebe.setImageResource(R.drawable.ic_carnet);

        muestra(R.id.lbNombre, R.string.strBebe, neonato.getNombre());
        muestra(R.id.lbFechaNac, R.string.strFechaNac, neonato.getFechaNacDD_MM_YYYY());
        muestra(R.id.lbEdad, R.string.strEdad, SimNeonato.getEdadCadena(getString(R.string.strAnios),
                getString(R.string.strMeses), getString(R.string.strDias), neonato.getFechaNac(), new Date()));
        muestra(R.id.lbSexo, R.string.strSexo, SimNeonato.getSexoCadena(getResources(), neonato.getSexo()));
        muestra(R.id.lbTipoSangre, R.string.strTipoSangre, neonato.getTipoSangreCadena());
        muestra(R.id.lbAlergia, R.string.strAlergia, neonato.getAlergia());
        muestra(R.id.lbAltura, R.string.strAltura, neonato.getAltura() + " cm");
        muestra(R.id.lbPeso, R.string.strPeso, neonato.getPeso() + " kg");

        LayoutAnuncio.muestraAnuncio(findViewById(R.id.layoutAnuncio));
    }

    private void muestra(int vista, int etiqueta, String valor) {
        ((TextView) findViewById(vista)).setText(getString(etiqueta) + " " + (valor == null ? "" : valor));
    }
}
