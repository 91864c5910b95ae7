/*
 * Lets the user set up a recurring reminder for a medicine, a food or another item, and saves it
 * with one scheduled alarm per dose. Choosing a type in the spinner changes the labels and shows
 * or hides the quantity row. calcular turns the start date, hour, minute, frequency in hours and
 * period in days into listaFechaRecordatorio, and previews the first day's times in tablaPeriodos.
 * Accepting validates the form, recalculates, inserts one sim_recordatorio row, and then adds one
 * sim_recordatorio_alarma row and an Alarma for each computed date.
 */
package sim.salud.miVacuna.widget;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sim.salud.miVacuna.R;
import sim.salud.miVacuna.RecordatorioActivity;
import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.modelo.Alarma;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimFechaAlarma;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.SimRecordatorio;
import sim.salud.miVacuna.modelo.SimRecordatorioAlarma;
import sim.salud.miVacuna.modelo.UtilSIM;

/**
 * Clase para registrar una nueva notificación (Medicamento, alimento, otros)
 */
public class TabRegistraNotificacion extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private ImageView btnAceptar, btnCalculadora, btnCancelar;
    private TextView tvNombreRecordatorio;
    private Spinner sTipoRecordatorio;
    private Spinner lstHora, lstMinutos;
    private TextView tvTomar;
    private TableLayout tablaPeriodos;
    private EditText txtFrecuencia, txtPeriodo, txtNombre;
    private EditText txtTomar;
    private SimNeonato neonato;
    private SimEditText txtFecha;
    private TableRow filaTomar;

    /**
     * Holds the dates from the last calcular call in the order they occur; the first entry becomes
     * the reminder's start and capture date, and each entry becomes one alarm row.
     */
    private List<Date> listaFechaRecordatorio;
    private int simRecordatorioActualId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.tab_registra_notificacion, container, false);

        simRecordatorioActualId = 0;

        btnAceptar = rootView.findViewById(R.id.btnAceptar);
        btnCancelar = rootView.findViewById(R.id.btnCancelar);
        btnCalculadora = rootView.findViewById(R.id.btnCalculadora);
        tvNombreRecordatorio = rootView.findViewById(R.id.tvNombreRecordatorio);
        sTipoRecordatorio = rootView.findViewById(R.id.sTipoRecordatorio);
        filaTomar = rootView.findViewById(R.id.filaTomar);
        lstHora = rootView.findViewById(R.id.lstHora);
        lstMinutos = rootView.findViewById(R.id.lstMinutos);

        // The current hour and minute are used directly as spinner positions, so the preselected
        // item matches the clock only while item i holds value i.
        iniciaLista(new Date());

        sTipoRecordatorio.setOnItemSelectedListener(this);
        tvNombreRecordatorio.setText(getResources().getString(R.string.strMedicamento));

        btnAceptar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);
        btnCalculadora.setOnClickListener(this);

        txtFecha = rootView.findViewById(R.id.txtFecha);
        txtNombre = rootView.findViewById(R.id.txtNombre);
        tvTomar = rootView.findViewById(R.id.tvTomar);
        txtTomar = rootView.findViewById(R.id.txtTomar);

        txtFecha.getEditText().setTextSize(16);
        txtFecha.setActividad(getActivity());
        txtFecha.setTipoAccionOk(SimEditText.tipoAccionFechaNormal);

        // The list must exist before any click, because calcular clears it and the save path reads
        // it.
        listaFechaRecordatorio = new ArrayList<>();
        txtFecha.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(new Date()));

        tablaPeriodos = rootView.findViewById(R.id.tablaPeriodos);
        txtFrecuencia = rootView.findViewById(R.id.txtFrecuencia);
        txtPeriodo = rootView.findViewById(R.id.txtPeriodo);

        // The neonate loaded here supplies the owner id stored with every reminder saved from this
        // form.
        neonato = SimNeonato.getSimNeonato(getContext());

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // The calculator button only refreshes the preview and the date list; nothing is stored.
        if (view.equals(btnCalculadora)) {
            calcular();
        } else if (view.equals(btnAceptar)) {
            if (!camposValidos()) {
                return;
            }
            // Recalculating here makes the saved dates match the fields as they are now, not an
            // older preview.
            calcular();

            // Sin fechas calculadas no hay recordatorio que guardar
            if (listaFechaRecordatorio.isEmpty()) {
                return;
            }

            Conexion conexion = new Conexion(getContext());

            SimRecordatorio simRecordatorio = new SimRecordatorio();
            simRecordatorio.setSimNeonatoId(neonato.getSimNeonatoId());
            simRecordatorio.setTipoRecordatorio(sTipoRecordatorio.getSelectedItemPosition());
            simRecordatorio.setNombreRecordatorio(txtNombre.getText().toString());

            // The row is made invisible only for the Otro type, which then stores a fixed quantity
            // of 1.
            if(filaTomar.getVisibility() == View.VISIBLE) {
                simRecordatorio.setCantidad(UtilSIM.getIntCadena(txtTomar.getText().toString()));
            } else {
                simRecordatorio.setCantidad(1);
            }

            simRecordatorio.setFechaCaptura(SimFechaAlarma.getFecha_yyyyMMddHHmm(listaFechaRecordatorio.get(0)));
            simRecordatorio.setFechaInicio(SimFechaAlarma.getFecha_yyyyMMddHHmm(listaFechaRecordatorio.get(0)));
            simRecordatorio.setPeriodo(UtilSIM.getIntCadena(txtPeriodo.getText().toString()));
            simRecordatorio.setFrecuencia(UtilSIM.getIntCadena(txtFrecuencia.getText().toString()));
            simRecordatorio.setActivo(1);

            // insertaRegistro returns the new row id; a value of 0 or less counts as failure, and
            // then no alarms are created and the form keeps its values.
            long simRecordatorioId = conexion.insertaRegistro("sim_recordatorio", simRecordatorio);
            if (simRecordatorioId > 0) {
                for(int i = 0; i < listaFechaRecordatorio.size(); i++) {
                    SimRecordatorioAlarma simRecordatorioAlarma = new SimRecordatorioAlarma();
                    // Each alarm row points back to the reminder row just inserted.
                    simRecordatorioAlarma.setSimRecordatorioId((int) simRecordatorioId);
                    simRecordatorioAlarma.setFechaRecordatorio(SimFechaAlarma.getFecha_yyyyMMddHHmm(listaFechaRecordatorio.get(i)));
                    simRecordatorioAlarma.setFechaAplicado(SimFechaAlarma.getFecha_yyyyMMddHHmm(listaFechaRecordatorio.get(i)));
                    simRecordatorioAlarma.setTipoRecordatorio(sTipoRecordatorio.getSelectedItemPosition());
                    simRecordatorioAlarma.setCantidad(UtilSIM.getIntCadena(txtTomar.getText().toString()));
                    simRecordatorioAlarma.setEstatus(SimRecordatorioAlarma.estatusATiempo);
                    simRecordatorioAlarma.setActivo(1);

                    long simRecordatorioAlarmaId = conexion.insertaRegistro("sim_recordatorio_alarma", simRecordatorioAlarma);

                    // An Alarma is registered only for alarm rows that were stored, and it is
                    // given the new row id together with the dose date.
                    if (simRecordatorioAlarmaId > 0) {
                        simRecordatorioAlarma.setSimRecordatorioAlarmaId((int) simRecordatorioAlarmaId);
                        SimFechaAlarma simFechaAlarma = new SimFechaAlarma(simRecordatorioAlarma.getFechaRecordatorio());
                        new Alarma(simRecordatorioAlarma.getAlarmaId(),
                                simFechaAlarma, getContext(), Alarma.accionAlarmaAgrega, Alarma.tipoAlarmaRecordatorio, simRecordatorioAlarma.getSimRecordatorioAlarmaId());
                    }
                }
            }

            // Fields are reset only after the parent row was stored, so a failed insert leaves the
            // input in place for another try.
            if (simRecordatorioId > 0) {
                simRecordatorioActualId = 0;
                limpiaCampos();
            }

            // The connection is opened only after validation and calcular have passed, so the
            // early returns above have no connection to close.
            conexion.closeDB();
        } else if (view.equals(btnCancelar)) {

        }
    }

    /**
     * Rebuilds listaFechaRecordatorio and the preview table from the form; any early return leaves
     * both empty, which is how the save path tells that there is nothing to store.
     */
    private void calcular() {
        listaFechaRecordatorio.clear();
        tablaPeriodos.removeAllViews();

        int frecuencia = UtilSIM.getIntCadena(txtFrecuencia.getText().toString());

        // La frecuencia divide las 24 horas del dia
        if (frecuencia <= 0) return;

        // The start instant is parsed from the date as yyyyMMdd followed by the selected hour and
        // minute text; a null result ends the calculation with an empty list.
        Date fechaProxima = SimFechaAlarma.getFecha_yyyyMMddHHmm(txtFecha.getFechayyyyMMdd() +
            lstHora.getSelectedItem().toString() + lstMinutos.getSelectedItem().toString());

        if (fechaProxima == null) return;

        // Year, month and day are read back from the parsed date and the time from the spinners,
        // then copied into a Calendar so that adding hours rolls over into later days.
        int anio = UtilSIM.getIntCadena(new SimpleDateFormat("yyyy").format(fechaProxima));
        int mes = UtilSIM.getIntCadena(new SimpleDateFormat("MM").format(fechaProxima));
        int dia = UtilSIM.getIntCadena(new SimpleDateFormat("dd").format(fechaProxima));

        // Calendar months are zero-based, so the parsed month 1..12 becomes 0..11.
        if (mes == 0) mes = 1;
        else mes = mes - 1;

        int hora = UtilSIM.getIntCadena(lstHora.getSelectedItem().toString());
        int minutos = UtilSIM.getIntCadena(lstMinutos.getSelectedItem().toString());

        Calendar inicio = Calendar.getInstance();
        inicio.set(Calendar.YEAR, anio);
        inicio.set(Calendar.MONTH, mes);
        inicio.set(Calendar.DAY_OF_MONTH, dia);
        inicio.set(Calendar.HOUR_OF_DAY, hora);
        inicio.set(Calendar.MINUTE, minutos);

        // Doses per day is 24 divided by the frequency, rounded up: a frequency of 8 gives 3,
        // while 5 gives 4 with a remainder of 4, so 5.
        int totalRecordatorioXDia = 24 / frecuencia;
        int residuo = 24 % frecuencia;

        if (residuo > 0) totalRecordatorioXDia++;

        // The period counts days; a period of 0 runs no iterations and leaves the list empty.
        int tiempo = UtilSIM.getIntCadena(txtPeriodo.getText().toString());

        // Each day adds the same number of doses, each one frequency hours after the last, and
        // later days carry on from where the previous day ended: start 08:00, frequency 8 and
        // period 2 give 08:00, 16:00, 00:00, 08:00, 16:00, 00:00.
        for(int dias = 0; dias < tiempo; dias++ ) {
            for(int periodo = 0; periodo < totalRecordatorioXDia; periodo++) {
                // Only the first day gets table rows, one per dose time, each labelled with an
                // amount of 1; later days are only added to the list.
                if (dias == 0) {
                    TableRow fila = new TableRow(getContext());
                    fila.addView(getTextViewTabla(getHoraCadena(inicio.getTime())));
                    listaFechaRecordatorio.add(inicio.getTime());
                    TextView textView = getTextViewTabla(getString(R.string.strTomar).replace(":", " 1"));
                    textView.setPadding(80,0,0,0);
                    fila.addView(textView);
                    tablaPeriodos.addView(fila);
                    // The row's layout params exist only after addView, which is why width, height
                    // and gravity are set after the row is attached.
                    fila.getLayoutParams().width = TableRow.LayoutParams.MATCH_PARENT;
                    fila.getLayoutParams().height = TableRow.LayoutParams.WRAP_CONTENT;
                    fila.setGravity(Gravity.CENTER);
                } else {
                    listaFechaRecordatorio.add(inicio.getTime());
                }
                inicio.add(Calendar.HOUR, frecuencia);
            }
        }
    }

    private void iniciaLista(Date fecha) {
        int hora = UtilSIM.getIntCadena(new SimpleDateFormat("HH").format(fecha));
        int minutos = UtilSIM.getIntCadena(new SimpleDateFormat("mm").format(fecha));

        lstHora.setSelection(hora);
        lstMinutos.setSelection(minutos);
    }

    /**
     * Checks the name first, then the quantity unless the type is Otro, then frequency, period and
     * date, and stops at the first one that getDialogoObligatorio rejects.
     */
    private boolean camposValidos() {
        if (!UtilSIM.getDialogoObligatorio(getContext(), txtNombre, getString(R.string.strDatosObligatorios), txtNombre.getText().toString())) {
            return false;
        }
        if (sTipoRecordatorio.getSelectedItemPosition() != RecordatorioActivity.tipoRecordatorioOtro) {
            if (!UtilSIM.getDialogoObligatorio(getContext(), txtTomar, getString(R.string.strDatosObligatorios), txtTomar.getText().toString())) {
                return false;
            }
        }
        if (!UtilSIM.getDialogoObligatorio(getContext(), txtFrecuencia, getString(R.string.strDatosObligatorios), txtFrecuencia.getText().toString())) {
            return false;
        }
        if (!UtilSIM.getDialogoObligatorio(getContext(), txtPeriodo, getString(R.string.strDatosObligatorios), txtPeriodo.getText().toString())) {
            return false;
        }

        // A date missing from the field's calendar is reported against the inner EditText with an
        // empty value.
        if (txtFecha.getFechaCalendario().getTime() == null) {
            return UtilSIM.getDialogoObligatorio(getContext(), txtFecha.getEditText(), getString(R.string.strDatosObligatorios), "");
        }

        return true;
    }

    /**
     * Resets the date to today and empties the text fields; the spinners, the preview table and
     * the date list keep their current state.
     */
    private void limpiaCampos() {
        txtFecha.getEditText().setText(UtilSIM.getFechaCadenadd_MM_yyyy(new Date()));
        txtFecha.getFechaCalendario().setTime(new Date());
        txtNombre.setText("");
        txtTomar.setText("");
        txtFrecuencia.setText("");
        txtPeriodo.setText("");
    }

    /**
     * Builds one bold, centred cell of the preview table in the primary colour at size 20.
     */
    private TextView getTextViewTabla(String valor) {
        TextView textView = new TextView(getContext());
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setText(String.valueOf(valor));
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        textView.setTextSize(20);
        return textView;
    }

    /**
     * Formats a date as 24-hour HH:mm, for example 16:05, in the default time zone.
     */
    public static String getHoraCadena(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions are compared with RecordatorioActivity's type constants, so the spinner's item
        // order must match them; the same position is stored as the reminder type.
        switch (position) {
            case RecordatorioActivity.tipoRecordatorioMedicamento:
                removerCantidad(false);
                tvNombreRecordatorio.setText(getResources().getString(R.string.strMedicamento));
                tvTomar.setText(getResources().getString(R.string.strTomar));
                break;

            case RecordatorioActivity.tipoRecordatorioAlimento:
                removerCantidad(false);
                tvNombreRecordatorio.setText(getResources().getString(R.string.strAlimentos));
                // The food quantity label comes from a string with no colon, so one is appended to
                // match the medicine label.
                tvTomar.setText(getResources().getString(R.string.strCantidad) + ":");
                break;

            case RecordatorioActivity.tipoRecordatorioOtro:
                removerCantidad(true);
                tvNombreRecordatorio.setText(getResources().getString(R.string.strTabOtros));
                break;
        }

        // Each branch sets a name label with no trailing colon, so it is appended once here; a
        // position that matches no case adds it to whatever text is already there.
        tvNombreRecordatorio.setText(tvNombreRecordatorio.getText() + ":");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) { }

    /**
     * Both views are detached before being added again, because a view that already has a parent
     * cannot be added a second time; re-adding also keeps the label before the field.
     */
    private void removerCantidad(boolean ocultaFila) {
        filaTomar.removeView(tvTomar);
        filaTomar.removeView(txtTomar);

        if (ocultaFila) {
            // INVISIBLE hides the row but keeps its space in the layout; the save path reads this
            // visibility to choose the quantity.
            filaTomar.setVisibility(View.INVISIBLE);
        } else {
            filaTomar.addView(tvTomar);
            filaTomar.addView(txtTomar);
            filaTomar.setVisibility(View.VISIBLE);
        }
    }
}
