package sim.salud.miVacuna;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.modelo.DialogoAlarmaSIM;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimMivacunaFrecuencia;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.SimNeonatoVacuna;
import sim.salud.miVacuna.modelo.SimVacuna;
import sim.salud.miVacuna.modelo.UtilSIM;
import sim.salud.miVacuna.widget.ImageViewZoomSim;

/**
 * <p>
 * Objeto Act: cartilla de vacunación del bebé activo, una fila por dosis.
 * </p>
 */
public class VacunaActivity extends ActividadGenericaImagen {
    /** Unidades de sim_mivacuna_frecuencia.tipo_edad_medida_id. */
    public static final int tipoEdadDias = 1;
    public static final int tipoEdadMeses = 2;
    public static final int tipoEdadAnios = 3;

    private SimNeonato neonato;
    private TableLayout tablaVacunas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacuna);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        capturaImagen.setActividad(this);

        neonato = SimNeonato.getSimNeonato(this);
        if (neonato == null) {
            llamaActividad(RegistraNeonatoActivity.class, accionCierraActual);
            return;
        }
        tablaVacunas = findViewById(R.id.tablaVacunas);
        Conexion conexion = new Conexion(this);
        conexion.openReadableDB();
        generaCartilla(conexion);
        conexion.closeDB();
        LayoutAnuncio.muestraAnuncio(findViewById(R.id.layoutAnuncio));
    }

    /** Fecha en que toca la dosis: nacimiento (00:00) más la edad en la unidad dada. */
    public static Calendar getFechaAplicacionCalcula(SimNeonato neonato, int edad, int tipoEdad) {
        Calendar fecha = Calendar.getInstance();
        fecha.setTime(neonato.getDateFechaNacDD_MM_YYYY());
        fecha.add(tipoEdad == tipoEdadDias ? Calendar.DAY_OF_MONTH : tipoEdad == tipoEdadAnios ? Calendar.YEAR : Calendar.MONTH, edad);
        return fecha;
    }

    @SuppressWarnings("unchecked")
    private void generaCartilla(Conexion conexion) {
        // la palabra de los botones de cada fila: Alarma y Comprobante
        TableRow titulos = new TableRow(this);
        for (int columna = 4; columna <= 5; columna++) {
            TextView lbTitulo = new TextView(this);
            lbTitulo.setText(columna == 4 ? R.string.strAlarma : R.string.strComprobante);
            lbTitulo.setTextSize(11);
            TableRow.LayoutParams celda = new TableRow.LayoutParams();
            celda.column = columna;
            titulos.addView(lbTitulo, celda);
        }
        tablaVacunas.addView(titulos);
        Cursor cursor = conexion.getDb().rawQuery("select * from sim_vacuna_v order by edad_meses, sim_vacuna_id desc", null);
        while (cursor.moveToNext()) {
            SimVacuna vacuna = new SimVacuna();
            vacuna.setSimVacunaId(cursor.getInt(cursor.getColumnIndex("sim_vacuna_id")));
            vacuna.setVacuna(cursor.getString(cursor.getColumnIndex("vacuna")));
            vacuna.setEnfermedadPreviene(cursor.getString(cursor.getColumnIndex("enfermedad_previene")));
            vacuna.setColor(cursor.getString(cursor.getColumnIndex("color")));
            SimMivacunaFrecuencia dosis = new SimMivacunaFrecuencia();
            dosis.setSimVacunaId(vacuna.getSimVacunaId());
            dosis.setTipoAplicacionId(SimMivacunaFrecuencia.tipoAplicacionEdad);
            dosis.setTipoEdadMedidaId(tipoEdadMeses);
            dosis.setEdadMedida(cursor.getInt(cursor.getColumnIndex("edad_meses")));
            agregaFila(conexion, vacuna, dosis, cursor.getString(cursor.getColumnIndex("edad_frecuencia")));
        }
        cursor.close();

        String[] neonatoId = {String.valueOf(neonato.getSimNeonatoId())};
        List<SimVacuna> vacunas = (List<SimVacuna>) conexion.getListaTablaQuery(
                "select * from sim_vacuna where sim_vacuna_id > 0 and activo=1 and sim_neonato_id=? order by sim_vacuna_id",
                new SimVacuna(), neonatoId);
        for (SimVacuna vacuna : vacunas) {
            List<SimMivacunaFrecuencia> dosis = (List<SimMivacunaFrecuencia>) conexion.getListaTablaQuery(
                    "select * from sim_mivacuna_frecuencia where sim_vacuna_id=? and activo=1 order by sim_mivacuna_frecuencia_id",
                    new SimMivacunaFrecuencia(), new String[]{String.valueOf(vacuna.getSimVacunaId())});
            for (SimMivacunaFrecuencia frecuencia : dosis) {
                String etiqueta = frecuencia.getTipoAplicacionId() == SimMivacunaFrecuencia.tipoAplicacionFecha
                        ? UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(UtilSIM.getFechaDeCadena("" + frecuencia.getFecha()))
                        : frecuencia.getEdadMedida() + " " + getString(frecuencia.getTipoEdadMedidaId() == tipoEdadDias ? R.string.strDias
                        : frecuencia.getTipoEdadMedidaId() == tipoEdadAnios ? R.string.strAnios : R.string.strMeses);
                agregaFila(conexion, vacuna, frecuencia, etiqueta);
            }
        }
    }

    private void agregaFila(Conexion conexion, final SimVacuna vacuna, final SimMivacunaFrecuencia dosis, String etiquetaEdad) {
        TableRow fila = new TableRow(this);
        TextView lbVacuna = new TextView(this);
        lbVacuna.setText(vacuna.getVacuna() + "\n" + vacuna.getEnfermedadPreviene());
        lbVacuna.setMaxEms(9);
        fila.addView(lbVacuna);
        TextView lbEdad = new TextView(this);
        lbEdad.setText(etiquetaEdad);
        fila.addView(lbEdad);

        final TextView txtFechaAlarma = new TextView(this);
        boolean porFecha = dosis.getTipoAplicacionId() == SimMivacunaFrecuencia.tipoAplicacionFecha;
        txtFechaAlarma.setText(porFecha ? etiquetaEdad : UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(
                getFechaAplicacionCalcula(neonato, dosis.getEdadMedida(), dosis.getTipoEdadMedidaId()).getTime()));

        final SimImageView btnAlarma = new SimImageView(this);
        btnAlarma.setImageResource(R.drawable.ic_reloj);
        btnAlarma.getLstObjecto().add(vacuna);
        btnAlarma.getLstObjecto().add(dosis);
        btnAlarma.setOnClickListener(v -> new DialogoAlarmaSIM(this, neonato, vacuna.getSimVacunaId(), vacuna.getVacuna(), this,
                dosis.getEdadMedida(), dosis.getTipoEdadMedidaId(), txtFechaAlarma, btnAlarma));

        final SimImageView btnComprobante = new SimImageView(this);
        btnComprobante.setVisibility(View.INVISIBLE);
        btnComprobante.setOnClickListener(v -> clicComprobante(btnComprobante));

        SimEditText fecha = new SimEditText(this, null);
        fecha.setActividad(this);
        fecha.getEditText().setMinEms(5);
        fecha.setTipoAccionOk(SimEditText.tipoAccionRegistraVacuna);
        fecha.setSimVacunaId(vacuna.getSimVacunaId());
        fecha.setEdadParaVacunar(dosis.getEdadMedida());
        if (vacuna.getSimVacunaId() > 0)
            fecha.setSimVacunaFrecuenciaId(dosis.getSimMivacunaFrecuenciaId());
        fecha.setSimNeonato(conexion, neonato, txtFechaAlarma, btnAlarma, btnComprobante);

        fila.addView(fecha);
        fila.addView(txtFechaAlarma);
        fila.addView(btnAlarma);
        fila.addView(btnComprobante);
        tablaVacunas.addView(fila);
    }

    private void clicComprobante(SimImageView btnComprobante) {
        SimNeonatoVacuna aplicada = null;
        for (Object objeto : btnComprobante.getLstObjecto())
            if (objeto instanceof SimNeonatoVacuna)
                aplicada = (SimNeonatoVacuna) objeto;
        if (aplicada == null)
            return;
        if (UtilSIM.esCadenaObligatoria(aplicada.getComprobante()) && new File(aplicada.getComprobante()).exists())
            getDialogoVisualizaComprobante(new File(aplicada.getComprobante()));
        else
            getDialogoComprobante(aplicada, btnComprobante);
    }

    private void getDialogoComprobante(final SimNeonatoVacuna aplicada, final SimImageView btnComprobante) {
        final Dialog dialogo = new Dialog(this);
        dialogo.setContentView(R.layout.dialogo_generico);
        ((TextView) dialogo.findViewById(R.id.lbTitulo)).setText(getString(R.string.strComprobante));
        final ImageView btnAceptar = dialogo.findViewById(R.id.btnDAceptar);
        final TableRow fila = new TableRow(this);
        fila.addView(capturaImagen);
        ((TableLayout) dialogo.findViewById(R.id.tablaWidget)).addView(fila);
        View.OnClickListener listener = v -> {
            if (v.equals(btnAceptar) && capturaImagen.getRutaImagenSeleccionada() != null) {
                try {
                    aplicada.setComprobante(getImagen(capturaImagen.getRutaImagenSeleccionada().getPath()));
                    Conexion conexion = new Conexion(this);
                    if (conexion.updateRegistroSIM("sim_neonato_vacuna", aplicada, String.valueOf(aplicada.getSimNeonatoVacunaId())) > 0)
                        btnComprobante.setImageResource(R.drawable.ic_lupa);
                    conexion.closeDB();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                capturaImagen.setRutaImagenSeleccionada(null);
                capturaImagen.getImagenVisualiza().setImageURI(null);
            }
            dialogo.dismiss();
        };
        dialogo.setOnDismissListener(d -> fila.removeView(capturaImagen));
        btnAceptar.setOnClickListener(listener);
        dialogo.findViewById(R.id.btnDCancelar).setOnClickListener(listener);
        dialogo.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialogo.show();
    }

    private void getDialogoVisualizaComprobante(File archivo) {
        final Dialog dialogo = new Dialog(this);
        dialogo.setContentView(R.layout.dialogo_zoom);
        ((TextView) dialogo.findViewById(R.id.lbTitulo)).setText(getString(R.string.strComprobante));
        ((ImageViewZoomSim) dialogo.findViewById(R.id.imagenZoom)).setImageURI(archivo);
        dialogo.findViewById(R.id.btnDAceptar).setOnClickListener(v -> dialogo.dismiss());
        dialogo.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialogo.show();
    }
}
