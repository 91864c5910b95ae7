/*
 * Shows one day's active reminder alarms of a single reminder type, split into morning, afternoon
 * and night lists, and lets the user mark each pending alarm as applied or cancelled. onCreate
 * picks the column and dialog labels from the "tipoRecordatorio" argument. onCreateView binds the
 * views and calls mueveDia, which rebuilds all three lists from the database for the day held in
 * fechaActual. The previous and next buttons shift that day by one and rebuild. Applying an alarm
 * opens a dialog built by getDialogo; a successful save updates the row, cancels its scheduled
 * alarm and redraws the day, while cancelling only recolours the row in place.
 */
package sim.salud.miVacuna.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
 * Fragment that also acts as the click listener for its own previous and next day buttons.
 */
public class TabListaNotificaciones extends Fragment implements View.OnClickListener {

    /**
     * Read once in onCreate. It filters the alarm query and decides whether quantities are shown
     * and edited.
     */
    private int tipoRecordatorio;
    private SimNeonato neonato;
    private ImageView btnMenor, btnMayor;
    private LinearLayout listaNotificacion, listaNotificacionTarde, listaNotificacionNoche;
    private TextView tvDiaNotificacion;
    /**
     * Day being displayed. It starts at the current moment and is only moved in whole days, so its
     * time of day stays the same.
     */
    private Calendar fechaActual;
    /**
     * The dialog, its table and both spinners are replaced each time getDialogo runs. The save
     * handler reads lstHora and lstMinutos through these fields, so they always refer to the most
     * recently opened dialog.
     */
    private Dialog dialog;
    private TableLayout tablaWidget;
    private Spinner lstHora, lstMinutos;
    private Activity actividad;
    /**
     * Set in onCreate. lbCantidad is empty for the "otro" type, so the quantity header column is
     * blank.
     */
    private String lbTitulo, lbCantidad, lbMensajeCancelacion;
    /**
     * Static, so it is shared by every instance. When it is above 0, mueveDia sizes the columns to
     * 20%, 40% and 32% of it; for example, 1000 gives 200, 400 and 320. At 0 the layout widths are
     * left as inflated.
     */
    public static int width;


    /**
     * Requires arguments to be set. A missing key defaults to 0. A value that matches none of the
     * three cases leaves all three labels null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fechaActual = Calendar.getInstance();
        tipoRecordatorio = getArguments().getInt("tipoRecordatorio", 0);
        switch (tipoRecordatorio) {
            case RecordatorioActivity.tipoRecordatorioMedicamento: {
                lbMensajeCancelacion = getResources().getString(R.string.strCancelarMedicamento);
                lbTitulo=getString(R.string.strMedicamento);
                lbCantidad=getString(R.string.strCantidad);
                break;
            }
            case RecordatorioActivity.tipoRecordatorioAlimento: {
                lbMensajeCancelacion = getResources().getString(R.string.strCancelarAlimento);
                lbTitulo=getString(R.string.strAlimentos);
                lbCantidad=getString(R.string.strCantidad);
                break;
            }
            case RecordatorioActivity.tipoRecordatorioOtro: {
                lbMensajeCancelacion = getResources().getString(R.string.strCancelarOtro);
                lbTitulo=getString(R.string.strTabOtros);
                lbCantidad="";
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.neonato = SimNeonato.getSimNeonato(getContext());
        View vista = inflater.inflate(R.layout.tab_lista_notificaciones, container, false);
        this.listaNotificacion = vista.findViewById(R.id.listaNotificacion);
        this.listaNotificacionTarde = vista.findViewById(R.id.listaNotificacionTarde);
        this.listaNotificacionNoche = vista.findViewById(R.id.listaNotificacionNoche);
        this.tvDiaNotificacion = vista.findViewById(R.id.tvDiaNotificacion);
        this.btnMenor = vista.findViewById(R.id.btnMenor);
        this.btnMayor = vista.findViewById(R.id.btnMayor);
        this.btnMenor.setOnClickListener(this);
        this.btnMayor.setOnClickListener(this);

        // Must run after the lists and tvDiaNotificacion are bound, because mueveDia writes into
        // them.
        mueveDia();
        return vista;
    }

    /**
     * Clears the three lists, adds fresh headers and fetches the active alarms of this type for
     * fechaActual's day, ordered by time. For each alarm it builds a row with the time, the
     * reminder's name and the quantity. It colours the row or adds action buttons according to
     * status, then places the row in a period list by hour. One connection serves every query and
     * is closed at the end.
     */
    private void mueveDia() {
        this.listaNotificacion.removeAllViews();
        this.listaNotificacionTarde.removeAllViews();
        this.listaNotificacionNoche.removeAllViews();
        // The day prefix is matched with LIKE '<prefix>%', so every alarm whose stored timestamp
        // text begins with this day is selected, whatever its hour and minute.
        String fechaString = SimFechaAlarma.getFecha_yyyyMMdd(this.fechaActual.getTime());
        Conexion conexion = new Conexion(getContext());
        List<SimRecordatorioAlarma> listaRecordatorioAlarma =
                (List<SimRecordatorioAlarma>) conexion.getListaTablaQuery(
                        "select * from sim_recordatorio_alarma where fecha_recordatorio like '" +
                                fechaString +
                                "%'   and tipo_recordatorio=" + tipoRecordatorio + " and activo=1 order by fecha_recordatorio",
                        new SimRecordatorioAlarma(), null);
        // Formats a time as its 0–23 hour; this hour chooses the period list below.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        // Headers must be added after the clears and before the rows, so that each list starts
        // with its title row.
        setFechaDiaNotificacion();
        for (SimRecordatorioAlarma simRecordatorioAlarma : listaRecordatorioAlarma) {
            Date fecha = SimFechaAlarma.getFecha_yyyyMMddHHmm(simRecordatorioAlarma.getFechaRecordatorio());
            FilaNotificacion filaNotificacion = new FilaNotificacion(getContext());
            filaNotificacion.getHora().setText(TabRegistraNotificacion.getHoraCadena(fecha));
            String[] args = {String.valueOf(simRecordatorioAlarma.getSimRecordatorioId())};
            // Per-row lookup of the parent reminder. If that reminder is inactive or absent, the
            // name stays blank but the row is still shown.
            List<SimRecordatorio> listaRecordatorios = (List<SimRecordatorio>) conexion.getListaTablaQuery("select * from sim_recordatorio where sim_recordatorio_id=? and activo=1", new SimRecordatorio(), args);
            if (listaRecordatorios.size() > 0)
                filaNotificacion.getNombre().setText(listaRecordatorios.get(0).getNombreRecordatorio());
            // The "otro" type shows no quantity, matching its blank header column.
            if (tipoRecordatorio != RecordatorioActivity.tipoRecordatorioOtro)
                filaNotificacion.getCantidad().setText(String.valueOf(simRecordatorioAlarma.getCantidad()));
            else
                filaNotificacion.getCantidad().setText("");
            filaNotificacion.setSimRecordatorioAlarma(simRecordatorioAlarma);

            // Applied and cancelled alarms get a fixed colour and no buttons. Any other status
            // gets the Aplicar and Cancelar buttons.
            switch (simRecordatorioAlarma.getEstatus()) {
                case SimRecordatorioAlarma.estatusAplicado: {
                    filaNotificacion.setBackgroundResource(R.color.colorAplicado);
                    break;
                }
                case SimRecordatorioAlarma.estatusCancelado: {
                    filaNotificacion.setBackgroundResource(R.color.colorCancelado);
                    break;
                }
                default: {
                    agregaOpciones(filaNotificacion);
                    break;
                }
            }
            int hrActual = UtilSIM.getIntCadena(sdf.format(this.fechaActual.getTime()));
            int hr = UtilSIM.getIntCadena(sdf.format(fecha));
            //la alarma no ha sido ni aplicado ni cancelado
            if (simRecordatorioAlarma.getEstatus() != SimRecordatorioAlarma.estatusAplicado && simRecordatorioAlarma.getEstatus() != SimRecordatorioAlarma.estatusCancelado) {
                // Pending rows are coloured by comparing the current time with the alarm time: on
                // time while the alarm has not been reached, late once it has.
                long ms = new Date().getTime();
                if (ms <= fecha.getTime()) //la fecha de alarma aún no ha pasado
                    filaNotificacion.setBackgroundResource(R.color.colorAtiempo);
                else
                    filaNotificacion.setBackgroundResource(R.color.colorRetrasado);
            }
            // Periods are 0–11 morning, 12–18 afternoon and 19–23 night. For example, 18:45 yields
            // hour 18 and goes to the afternoon list, while 19:00 goes to night.
            if (hr >= 0 && hr <= 11)
                this.listaNotificacion.addView(filaNotificacion);
            else if (hr >= 12 && hr <= 18)
                this.listaNotificacionTarde.addView(filaNotificacion);
            else if (hr >= 19)
                this.listaNotificacionNoche.addView(filaNotificacion);
            // Widths are set on the child views' layout params after the row has been added, and
            // only when a screen width is known.
            if (width > 0) {
                filaNotificacion.getHora().getLayoutParams().width = (int)(width * .20);
                filaNotificacion.getNombre().getLayoutParams().width = (int)(width * .40);
                filaNotificacion.getLayoutAplicar().getLayoutParams().width = (int)(width * .32);
            }
        }
        conexion.closeDB();
    }

    public Activity getActividad() {
        return actividad;
    }

    public void setActividad(Activity actividad) {
        this.actividad = actividad;
    }

    /**
     * Adds Aplicar and Cancelar buttons to a pending row. A single listener handles both and tells
     * them apart by comparing the clicked view.
     */
    private void agregaOpciones(FilaNotificacion fila) {
        ImageViewSim btnAceptar = new ImageViewSim(getContext(), null);
        ImageViewSim btnCancelar = new ImageViewSim(getContext(), null);

        btnAceptar.getImageView().setImageResource(R.drawable.aceptar);
        btnCancelar.getImageView().setImageResource(R.drawable.cancelar);
        btnAceptar.getTexto().setText(R.string.strAplicar);
        btnCancelar.getTexto().setText(R.string.strCancelar);

        btnAceptar.setPadding(15, 0, 0, 0);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aplicar opens the edit dialog. Cancelar first asks for confirmation with a
                // non-cancelable alert whose message depends on the reminder type.
                if (v.equals(btnAceptar))
                    getDialogo(fila);
                else {
                    new AlertDialog.Builder(getContext())
                            .setMessage(lbMensajeCancelacion)
                            .setTitle(getString(R.string.strRecordatorios))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.strSi), new DialogInterface.OnClickListener() {
                                // On "yes" the row's own alarm object is marked cancelled and
                                // updated by its id. Only when the update reports at least one row
                                // changed is the row recoloured, both buttons hidden and the
                                // scheduled alarm cancelled. INVISIBLE keeps the buttons' space,
                                // so the row keeps its layout. The day is not reloaded.
                                public void onClick(DialogInterface dialog, int boton) {
                                    Conexion conexion = new Conexion(getContext());
                                    SimRecordatorioAlarma recordatorioAlarma = fila.getSimRecordatorioAlarma();
                                    recordatorioAlarma.setEstatus(SimRecordatorioAlarma.estatusCancelado);
                                    long res = conexion.updateRegistroSIM("sim_recordatorio_alarma", recordatorioAlarma, String.valueOf(recordatorioAlarma.getSimRecordatorioAlarmaId()));
                                    if (res > 0) {
                                        fila.setBackgroundResource(R.color.colorCancelado);
                                        btnAceptar.setVisibility(View.INVISIBLE);
                                        btnCancelar.setVisibility(View.INVISIBLE);
                                        new Alarma(recordatorioAlarma.getAlarmaId(), null, getContext(), Alarma.accionAlarmaCancela, Alarma.tipoAlarmaRecordatorio, recordatorioAlarma.getSimRecordatorioAlarmaId());
                                    }
                                    // Closed whether or not the update succeeded.
                                    conexion.closeDB();
                                }
                            })
                            .setNegativeButton(getString(R.string.strNo), null)
                            .show();
                }
            }
        };
        btnAceptar.setOnClickListener(onClickListener);
        btnCancelar.setOnClickListener(onClickListener);

        fila.getLayoutAplicar().addView(btnAceptar);
        fila.getLayoutAplicar().addView(btnCancelar);
    }

    /**
     * Builds the apply dialog from a generic layout. Its rows are a date field with hour and
     * minute spinners, a quantity field shown for every type except "otro", and an initially empty
     * message row for validation errors. The fields start from the alarm's stored time and
     * quantity.
     */
    private void getDialogo(FilaNotificacion filaNotificacion) {
        this.dialog = new Dialog(getContext());
        this.dialog.setContentView(R.layout.dialogo_generico);
        this.dialog.setTitle(lbTitulo);
        TextView lbTituloDialogo = this.dialog.findViewById(R.id.lbTitulo);
        this.tablaWidget = this.dialog.findViewById(R.id.tablaWidget);
        this.tablaWidget.setPadding(15, 0, 0, 0);
        final Date fechaRecordatorio = SimFechaAlarma.getFecha_yyyyMMddHHmm(filaNotificacion.getSimRecordatorioAlarma().getFechaRecordatorio());
        // The date field receives the alarm date both as displayed text and as its calendar value,
        // so the text and the picker start on the same day.
        final SimEditText fecha = new SimEditText(getContext(), null);
        fecha.setActividad((Activity) getContext());
        fecha.getEditText().setTextSize(16f);
        fecha.getEditText().setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(fechaRecordatorio));
        fecha.getFechaCalendario().setTime(fechaRecordatorio);
        fecha.setTipoAccionOk(SimEditText.tipoAccionFechaNormal);
        TableRow filaFecha = new TableRow(getContext());
        filaFecha.setGravity(Gravity.CENTER);
        TextView lbFecha = new TextView(getContext());
        lbFecha.setText(getString(R.string.strFecha));
        lbFecha.setTextSize(16f);
        TextView lbDosPuntos = new TextView(getContext());
        lbDosPuntos.setText(":");
        lbDosPuntos.setTextSize(16f);
        // Creates the two spinners. It must run before they are added to campoFecha below.
        iniciaLista(fechaRecordatorio);
        LinearLayout campoFecha = new LinearLayout(getContext());
        campoFecha.setOrientation(LinearLayout.HORIZONTAL);
        campoFecha.setGravity(Gravity.CENTER_VERTICAL);
        campoFecha.addView(lbFecha);
        campoFecha.addView(fecha);
        campoFecha.addView(this.lstHora);
        campoFecha.addView(lbDosPuntos);
        campoFecha.addView(this.lstMinutos);
        filaFecha.addView(campoFecha);
        this.tablaWidget.addView(filaFecha);

        TableRow filaCantidad = new TableRow(getContext());
        filaCantidad.setGravity(Gravity.CENTER);
        LinearLayout campoCantidad = new LinearLayout(getContext());
        campoCantidad.setOrientation(LinearLayout.HORIZONTAL);
        TextView lbCantidadTexto = new TextView(getContext());
        lbCantidadTexto.setText(getString(R.string.strCantidad));
        lbCantidadTexto.setTextSize(16f);
        EditText txtCantidad = new EditText(getContext());
        txtCantidad.setTextSize(16f);
        txtCantidad.setText(String.valueOf(filaNotificacion.getSimRecordatorioAlarma().getCantidad()));
        campoCantidad.addView(lbCantidadTexto);
        campoCantidad.addView(txtCantidad);
        filaCantidad.addView(campoCantidad);
        // The quantity row is only added to the table for non-"otro" types.
        if (tipoRecordatorio != RecordatorioActivity.tipoRecordatorioOtro)
            this.tablaWidget.addView(filaCantidad);
        else
            txtCantidad.setText(String.valueOf(filaNotificacion.getCantidad()));

        // Hour, colon and minutes get weights 2, 1 and 2, so the separator takes the narrowest
        // share.
        TableRow.LayoutParams paramsHora = new TableRow.LayoutParams();
        paramsHora.weight = 2;
        paramsHora.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.lstHora.setLayoutParams(paramsHora);
        TableRow.LayoutParams paramsMinutos = new TableRow.LayoutParams();
        paramsMinutos.weight = 2;
        paramsMinutos.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.lstMinutos.setLayoutParams(paramsMinutos);

        TableRow.LayoutParams paramsDosPuntos = new TableRow.LayoutParams();
        paramsDosPuntos.weight = 1;
        paramsDosPuntos.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lbDosPuntos.setLayoutParams(paramsDosPuntos);
        // camposValidosDialogo writes its error text into this label.
        TableRow filaMensaje = new TableRow(getContext());
        filaMensaje.setGravity(Gravity.CENTER);
        TextView lbMensaje = new TextView(getContext());
        lbMensaje.setText("");
        lbMensaje.setTextSize(16f);
        filaMensaje.addView(lbMensaje);
        this.tablaWidget.addView(filaMensaje);

        if (tipoRecordatorio != RecordatorioActivity.tipoRecordatorioOtro) {
            TableRow.LayoutParams params = new TableRow.LayoutParams();
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // The quantity field is 20% of the static screen width.
            params.width = (int)(width * .20);
            txtCantidad.setLayoutParams(params);
        }

        // These buttons come from the inflated dialog layout, not from the rows built above.
        ImageView btnAceptar = this.dialog.findViewById(R.id.btnDAceptar);
        ImageView btnCancelar = this.dialog.findViewById(R.id.btnDCancelar);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View vista) {
                if (vista.equals(btnAceptar)) {
                    // The chosen time is the date field's day string with the texts of the
                    // selected hour and minute items appended, parsed back into a Date.
                    Date fechaCompleta = SimFechaAlarma.getFecha_yyyyMMddHHmm(fecha.getFechayyyyMMdd() + TabListaNotificaciones.this.lstHora.getSelectedItem().toString() + TabListaNotificaciones.this.lstMinutos.getSelectedItem().toString());
                    if (!camposValidosDialogo(txtCantidad, fecha.getEditText(), lbMensaje)) {
                        TabListaNotificaciones.this.dialog.dismiss();
                    }

                    // Saves the alarm as applied. Both the applied time and the reminder time are
                    // set to the chosen time, and the quantity is parsed from the field, then the
                    // record is updated by id.
                    Conexion conexion = new Conexion(getContext());
                    SimRecordatorioAlarma simRecordatorioAlarma = filaNotificacion.getSimRecordatorioAlarma();
                    simRecordatorioAlarma.setFechaAplicado(SimFechaAlarma.getFecha_yyyyMMddHHmm(fechaCompleta));
                    simRecordatorioAlarma.setFechaRecordatorio(SimFechaAlarma.getFecha_yyyyMMddHHmm(fechaCompleta));
                    simRecordatorioAlarma.setCantidad(UtilSIM.getIntCadena(txtCantidad.getText().toString()));
                    simRecordatorioAlarma.setEstatus(SimRecordatorioAlarma.estatusAplicado);
                    long resultado = conexion.updateRegistroSIM("sim_recordatorio_alarma", simRecordatorioAlarma, String.valueOf(simRecordatorioAlarma.getSimRecordatorioAlarmaId()));
                    conexion.closeDB();
                    // Only on a successful update is the scheduled alarm cancelled and the day
                    // redrawn. Redrawing moves the row if the new time falls in another period,
                    // and drops it if the new time falls on another day.
                    if (resultado > 0) {
                        new Alarma(simRecordatorioAlarma.getAlarmaId(), null, getContext(), Alarma.accionAlarmaCancela, Alarma.tipoAlarmaRecordatorio, simRecordatorioAlarma.getSimRecordatorioAlarmaId());
                        mueveDia();
                    }

                    TabListaNotificaciones.this.dialog.dismiss();
                } else {
                    TabListaNotificaciones.this.dialog.dismiss();
                }
            }
        };
        btnAceptar.setOnClickListener(onClickListener);
        btnCancelar.setOnClickListener(onClickListener);
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog.show();
    }

    /**
     * Creates new hour and minute spinners from string-array resources and preselects them by
     * position. Position equals the number, so 14:05 selects hour index 14 and minute index 5.
     * This only lands on the right item if each array lists its values in order starting from
     * zero, one step per item. The selection listeners do nothing.
     */
    private void iniciaLista(final Date fechaRecordatorio) {
        this.lstHora = new Spinner(getContext());
        ArrayAdapter<CharSequence> adaptador = ArrayAdapter.createFromResource(getContext(), R.array.lstHora, android.R.layout.simple_spinner_item);
        this.lstHora.setAdapter(adaptador);
        this.lstHora.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pocision, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.lstMinutos = new Spinner(getContext());
        adaptador = ArrayAdapter.createFromResource(getContext(), R.array.lstMinutos, android.R.layout.simple_spinner_item);
        this.lstMinutos.setAdapter(adaptador);
        this.lstMinutos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pocision, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        SimpleDateFormat sdfHora = new SimpleDateFormat("HH");
        SimpleDateFormat sdfMinuto = new SimpleDateFormat("mm");
        int indexHora = UtilSIM.getIntCadena(sdfHora.format(fechaRecordatorio));
        int indexMinuto = UtilSIM.getIntCadena(sdfMinuto.format(fechaRecordatorio));
        this.lstHora.setSelection(indexHora);
        this.lstMinutos.setSelection(indexMinuto);
    }

    /**
     * Writes "Month / Weekday dd" in the default locale, with the first letter of the month and
     * weekday upper-cased. The day number is parsed to an int, so "05" shows as 5. It then adds
     * one new header row to each list, so it must follow the clears in mueveDia.
     */
    private void setFechaDiaNotificacion() {
        Locale locale = Locale.getDefault();
        String dia = this.fechaActual.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale); // dayOfWeek
        String mes = this.fechaActual.getDisplayName(Calendar.MONTH, Calendar.LONG, locale);
        dia = Character.toUpperCase(dia.charAt(0)) + dia.substring(1);
        mes = Character.toUpperCase(mes.charAt(0)) + mes.substring(1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        int dd = UtilSIM.getIntCadena(sdf.format(this.fechaActual.getTime()));
        this.tvDiaNotificacion.setText(mes + " / " + dia + " " + dd);

        this.listaNotificacion.addView(getTituloNotificacion());
        this.listaNotificacionTarde.addView(getTituloNotificacion());
        this.listaNotificacionNoche.addView(getTituloNotificacion());
    }

    /**
     * Header row that reuses the data row layout, so its columns line up with the rows below. The
     * hour label is strHora with every colon removed.
     */
    private FilaNotificacion getTituloNotificacion() {
        FilaNotificacion titulo = new FilaNotificacion(getContext());
        titulo.setBackgroundResource(R.color.colorPrimaryDark);
        titulo.getHora().setText(getString(R.string.strHora).replace(":", ""));
        titulo.getNombre().setText(this.lbTitulo);
        titulo.getCantidad().setText(this.lbCantidad);
        titulo.getHora().setBackgroundResource(R.drawable.borde_titulo);
        titulo.getNombre().setBackgroundResource(R.drawable.borde_titulo);
        titulo.getLayoutAplicar().setBackgroundResource(R.drawable.borde_titulo);
        return titulo;
    }


    /**
     * Bold, primary-coloured 20sp text view.
     */
    private TextView getTextView(String tex) {
        TextView texto = new TextView(getContext());
        texto.setTypeface(null, Typeface.BOLD);
        texto.setText(String.valueOf(tex));
        texto.setTextColor(getResources().getColor(R.color.colorPrimary));
        texto.setTextSize(20f);
        return texto;
    }

    /**
     * Moves one day back or forward. Adding to DAY_OF_WEEK with Calendar.add moves by whole days
     * and rolls over month and year ends. mueveDia then clears the lists again and reloads.
     */
    @Override
    public void onClick(View v) {
        this.listaNotificacion.removeAllViews();
        this.listaNotificacionTarde.removeAllViews();
        this.listaNotificacionNoche.removeAllViews();
        if (v.equals(this.btnMenor))
            this.fechaActual.add(Calendar.DAY_OF_WEEK, -1);
        else if (v.equals(this.btnMayor))
            this.fechaActual.add(Calendar.DAY_OF_WEEK, 1);
        mueveDia();
    }

    /**
     * Validates in order and stops at the first failure, writing its message and focusing the
     * failing field. The quantity must parse to a number above 0, then the date text must parse.
     * With both fields invalid, only the quantity message is shown.
     */
    private boolean camposValidosDialogo(EditText txtCantidad, EditText txtFecha, TextView lbMensaje) {
        lbMensaje.setText("");
        if (UtilSIM.getIntCadena(txtCantidad.getText().toString()) <= 0) {
            lbMensaje.setText(getString(R.string.strCantidadObligatoria));
            txtCantidad.requestFocus();
            return false;
        } else if (UtilSIM.getFechaDeCadenadd_MM_yyyy(txtFecha.getText().toString()) == null) {
            lbMensaje.setText(getString(R.string.strFechaObligatoria));
            txtFecha.requestFocus();
            return false;
        }
        return true;
    }
}
