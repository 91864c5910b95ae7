/*
 * A compound date field that inflates sim_edit_text, opens a date picker on tap and, in the
 * default register mode, saves the picked date as the application date of one vaccine dose for one
 * newborn in the sim_neonato_vacuna table. The dose is identified by the newborn, simVacunaId and
 * edadParaVacunar, so callers set the vaccine id and the age, then setActividad, then
 * setSimNeonato. setSimNeonato loads any stored record and fills the date text, background, alarm
 * label and receipt button. Picking a date inserts or updates that record and refreshes the same
 * views, while the picker's negative button clears the date again. fechaCalendario holds the last
 * chosen date and feeds both the picker and getFechayyyyMMdd.
 */
package sim.salud.miVacuna.modelo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sim.salud.miVacuna.R;
import sim.salud.miVacuna.SimImageView;
import sim.salud.miVacuna.db.Conexion;

public class SimEditText extends LinearLayout implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Mode values for tipoAccionOk: in mode 1 a pick only updates the text and fechaCalendario; in
     * mode 2 it also writes the database record and the picker gets the cancelar handler.
     */
    public static  int tipoAccionFechaNormal=1;//fecha comun solamente
    public static  int tipoAccionRegistraVacuna=2;//registra fecha, alarma y comprobante de vacuna

    /**
     * Fixed vaccine ids for callers to pass to setSimVacunaId.
     */
    public static final int vacunaIdBCG=1;
    public static final int vacunaIdHEPATITISB=2;
    public static final int vacunaIdPENTAVALENTE=3;
    public static final int vacunaIdDTP=4;
    public static final int vacunaIdROTAVIRUS=5;
    public static final int vacunaIdNEUMOCOCO=6;
    public static final int vacunaIdINFLUENZA=7;
    public static final int vacunaIdSRP=8;
    public static final int vacunaIdSABIN=9;
    public static final int vacunaIdSR=10;

    private final View layout;
    private EditText editText;

    private DateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;

    private Context mcontext;

    private Activity actividad;
    private int tipoAccionOk;//tipoAccionRegistraVacuna=2
    private int simVacunaFrecuenciaId;
    private int simVacunaId;


    /**
     * Cached dose record; null until setSimNeonato or a pick finds or creates one, and an id of 0
     * marks a record not yet inserted.
     */
    private SimNeonatoVacuna simNeonatoVacuna;
    private int edadParaVacunar;
    /**
     * Current date of the field, starting at now; the picker opens on it and getFechayyyyMMdd
     * formats it.
     */
    private Calendar fechaCalendario;
    private SimpleDateFormat formato;

    private SimNeonato simNeonato;
    private TextView fechaAlarma;
    private ImageView btnAlarma;
    private SimImageView btnComprobante;
    public SimEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext=context;
        dateFormatter = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, Locale.getDefault());
        // The compact yyyyMMdd pattern is used only by getFechayyyyMMdd; the short locale form in
        // dateFormatter is used only by onDateSet.
        formato= new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        this.layout=inflate(context, R.layout.sim_edit_text,this);
        editText=findViewById(R.id.simFecha);
        editText.setTextSize(13);
        editText.setOnClickListener(this);
        tipoAccionOk= tipoAccionRegistraVacuna;//por default es agregar la vacuna
        fechaCalendario=Calendar.getInstance();
    }
    public void setText(String fecha){
        this.editText.setText(fecha);
    }


    @Override
    public void onClick(View view) {setDateTimeField();}

    public Activity getActividad() {
        return actividad;
    }

    public void setActividad(Activity actividad) {
        this.actividad = actividad;
    }


    /**
     * Builds the pick handler and opens the picker fragment; actividad must be set beforehand and
     * must be a FragmentActivity, since it is cast to reach the fragment manager.
     */
    public void setDateTimeField() {
        DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int anio, int mes, int dia) {
                // Calendar.getInstance keeps the current time of day; only the year, the
                // zero-based month and the day come from the picker.
                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, anio);
                newDate.set(Calendar.MONTH, mes);
                newDate.set(Calendar.DAY_OF_MONTH, dia);

                // Register mode needs simNeonato set through setSimNeonato, because its id keys
                // both the lookup and any new record.
                if(tipoAccionOk== tipoAccionRegistraVacuna){
                    Conexion conexion=new Conexion(mcontext);
                    //si el objeto es nulo => nueva vacuna, sino es una actualización de la fecha de aplicacion
                    if (simNeonatoVacuna==null){
                        // With no cached record, the stored row for this newborn, vaccine and age
                        // is looked up, so picking again updates that row instead of adding a
                        // second one.
                        conexion.openReadableDB();
                        List<SimNeonatoVacuna> registros=SimNeonatoVacuna.getSimNeonatoVacunaRegistro(conexion,simNeonato.getSimNeonatoId(),simVacunaId,edadParaVacunar);
                        if(registros.size()>0) simNeonatoVacuna=registros.get(0);
                    }
                    // New records take the frequency id resolved in setSimNeonato; both branches
                    // store the date as the yyyyMMdd integer written as text and reset the alarm
                    // flag to 0.
                    if (simNeonatoVacuna==null){
                        simNeonatoVacuna=new SimNeonatoVacuna();
                        simNeonatoVacuna.setSimNeonatoId(simNeonato.getSimNeonatoId());
                        simNeonatoVacuna.setSimVacunaId(simVacunaId);
                        simNeonatoVacuna.setSimVacunaFrecuenciaId(simVacunaFrecuenciaId);
                        simNeonatoVacuna.setFechaAplicacion(String.valueOf(UtilSIM.getFechaInt_yyyyMMdd(newDate.getTime())));
                        simNeonatoVacuna.setAlarma(0);
                    }else{
                        simNeonatoVacuna.setFechaAplicacion(String.valueOf(UtilSIM.getFechaInt_yyyyMMdd(newDate.getTime())));
                        simNeonatoVacuna.setAlarma(0);
                    }

                    long rowid;
                    // An id of 0 means the record was never stored, so it is inserted; otherwise
                    // the row with that id is updated.
                    if(simNeonatoVacuna.getSimNeonatoVacunaId()==0){
                        rowid=conexion.insertaRegistro("sim_neonato_vacuna",simNeonatoVacuna);
                    }else{
                        rowid=conexion.updateRegistroSIM("sim_neonato_vacuna",simNeonatoVacuna,String.valueOf(simNeonatoVacuna.getSimNeonatoVacunaId()));
                    }
                    // Only a positive result counts as saved; on failure the views keep their
                    // look, but fechaCalendario and the text below still take the new date.
                    if(rowid>0){
                        // After an insert, the returned row id becomes the record's key, so the
                        // alarm call and later picks use it.
                        if(simNeonatoVacuna.getSimNeonatoVacunaId()==0) simNeonatoVacuna.setSimNeonatoVacunaId((int)rowid);
                        SimFechaAlarma fechaAlarmaSIM=new SimFechaAlarma(simNeonatoVacuna.getFechaAlarma());
                        new Alarma(simNeonatoVacuna.getSimNeonatoVacunaId(),fechaAlarmaSIM,mcontext,Alarma.accionAlarmaCancela,Alarma.tipoAlarmaVacuna,0);
                        layout.setBackgroundResource(R.color.colorAplicado);
                        if (btnAlarma!=null)btnAlarma.setVisibility(INVISIBLE);
                        btnComprobante.setVisibility(VISIBLE);
                        // Reloads the record through the same connection and repaints the label,
                        // the icons and the receipt list from the stored values.
                        setSimNeonato(conexion, simNeonato,fechaAlarma,btnAlarma,btnComprobante);
                    }
                }
                fechaCalendario.setTime(newDate.getTime());
                editText.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(newDate.getTime()));
            }
        };
        // Only register mode passes the cancelar handler; plain date mode passes null.
        DatePickerDialog.OnClickListener cancel= tipoAccionOk== tipoAccionRegistraVacuna ?
                cancelar : null;
        DatePickerFragment.newInstance(ondate,cancel,fechaCalendario).show(((FragmentActivity)actividad).getSupportFragmentManager(),"datePicker");
    }
    /**
     * Formats fechaCalendario as an 8-digit year-month-day string; returns null if formatting
     * throws, for example after setFechaCalendario(null).
     */
    public String getFechayyyyMMdd(){
        String fecha=null;
        try {
            Date date=fechaCalendario.getTime();
            fecha= formato.format(date);
        }catch (Exception ex){ex.printStackTrace();}
        return fecha;
    }

    /**
     * Listener for a dialog built with this view as its callback; unlike the picker handler, it
     * writes the short locale date and leaves fechaCalendario and the database unchanged.
     */
    @Override
    public void onDateSet(DatePicker view, int anio, int mes, int dia) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(anio, mes, dia);
        editText.setText(dateFormatter.format(newDate.getTime()));
    }

    public Calendar getFechaCalendario() {
        return fechaCalendario;
    }

    public void setFechaCalendario(Calendar fechaCalendario) {
        this.fechaCalendario = fechaCalendario;
    }

    /**
     * Handler for the picker's buttons in register mode; only the negative button acts, returning
     * a stored dose to pending by clearing its application date and alarm flag.
     */
    DialogInterface.OnClickListener cancelar= new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int lado) {
            if(lado==DialogInterface.BUTTON_NEGATIVE){
                //SE ACTUALIZA VACUNA AL ESTADO PENDIENTE
                Conexion conexion=new Conexion(mcontext);
                if(simNeonatoVacuna !=null){
                    simNeonatoVacuna.setFechaAplicacion(null);
                    simNeonatoVacuna.setAlarma(0);
                    long rowid=conexion.updateRegistroSIM("sim_neonato_vacuna", simNeonatoVacuna,String.valueOf(simNeonatoVacuna.getSimNeonatoVacunaId()));
                    // On success the field is emptied, the applied background is removed, the
                    // alarm button is shown again with the clock icon, and an Alarma with the
                    // cancel action is built for the record's id.
                    if(rowid>0){
                        editText.setText("");
                        layout.setBackgroundResource(0);
                        if (btnAlarma!=null){
                            btnAlarma.setVisibility(VISIBLE);
                            btnAlarma.setImageResource(R.drawable.ic_reloj);
                        }
                        SimFechaAlarma fechaAlarmaSIM=new SimFechaAlarma(simNeonatoVacuna.getFechaAlarma());
                        new Alarma(simNeonatoVacuna.getSimNeonatoVacunaId(),fechaAlarmaSIM,getContext(),Alarma.accionAlarmaCancela,Alarma.tipoAlarmaVacuna,simNeonatoVacuna.getSimNeonatoVacunaId());
                    }
                }
                conexion.closeDB();
            }
        }
    };

    public int getSimVacunaId() {
        return simVacunaId;
    }

    public void setSimVacunaId(int simVacunaId) {
        this.simVacunaId = simVacunaId;
    }
    public int getEdadParaVacunar() {
        return edadParaVacunar;
    }

    public void setEdadParaVacunar(int edadParaVacunar) {
        this.edadParaVacunar = edadParaVacunar;
    }

    public SimNeonatoVacuna getSimNeonatoVacuna() {
        return simNeonatoVacuna;
    }

    public void setSimNeonatoVacuna(SimNeonatoVacuna simNeonatoVacuna) {
        this.simNeonatoVacuna = simNeonatoVacuna;
    }

    public SimNeonato getSimNeonato() {
        return simNeonato;
    }

    /**
     * Call after setSimVacunaId and setEdadParaVacunar, since the lookup and the frequency query
     * use them; the views passed in are kept for later picks and cancels.
     */
    public void setSimNeonato(Conexion conexion, SimNeonato simNeonato, TextView fechaAlarma, ImageView btnAlarma, SimImageView btnComprobante) {
        this.simNeonato = simNeonato;
        this.fechaAlarma=fechaAlarma;
        this.btnAlarma=btnAlarma;
        this.btnComprobante=btnComprobante;
        List<SimNeonatoVacuna> lstSimNeonatoVacuna=SimNeonatoVacuna.getSimNeonatoVacunaRegistro(conexion,simNeonato.getSimNeonatoId(),simVacunaId, edadParaVacunar);
        // Only the first match is kept, and when nothing matches, any record already cached stays
        // in place.
        if(lstSimNeonatoVacuna.size()>0) this.simNeonatoVacuna =lstSimNeonatoVacuna.get(0);
        //si tiene la fecha ya registrada se agrega el check
        if(simNeonatoVacuna !=null && simNeonatoVacuna.getSimNeonatoVacunaId()>0){
            // The applied look is shown only when the stored application date parses; a null or
            // unparsable date leaves the text and background untouched.
            Date fecha=UtilSIM.getFechaDeCadena(simNeonatoVacuna.getFechaAplicacion());
            if(fecha!=null) {
                editText.setText(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(fecha));
                layout.setBackgroundResource(R.color.colorAplicado);
                if (btnAlarma!=null)btnAlarma.setVisibility(INVISIBLE);
            }
            // Alarm flag 1 shows the alarm time as the date plus a zero-padded 24-hour time; hour
            // 9 and minute 5 give the suffix "09:05".
            if(simNeonatoVacuna.getAlarma()==1){
                String fechaalarma= simNeonatoVacuna.getFechaAlarma();
                Date fechaA=SimFechaAlarma.getFecha_yyyyMMddHHmm(fechaalarma);
                String dd_MM_yyyy= UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(fechaA);
                if (fechaA!=null){
                    Calendar calendario=Calendar.getInstance();
                    calendario.setTime(fechaA);
                    int hora=calendario.get(Calendar.HOUR_OF_DAY);
                    int minutos =calendario.get(Calendar.MINUTE);
                    fechaalarma=dd_MM_yyyy+" "+(hora<10? "0" : "")+hora+":"+(minutos<10? "0" : "")+minutos;
                    fechaAlarma.setText(fechaalarma);
                }
                if (btnAlarma!=null)btnAlarma.setImageResource(R.drawable.ic_notificacion);
            }

            // The record is appended on each call, including the reload after a pick.
            btnComprobante.getLstObjecto().add(this.simNeonatoVacuna);
            btnComprobante.setVisibility(VISIBLE);
            // When UtilSIM.esCadenaObligatoria accepts the stored receipt value the magnifier icon
            // is shown; otherwise the attach icon is shown.
            if(UtilSIM.esCadenaObligatoria(simNeonatoVacuna.getComprobante())){
                btnComprobante.setImageResource(R.drawable.ic_lupa);
            }else{
                btnComprobante.setImageResource(R.drawable.ic_adjuntar);
            }
        }else{
            if(simVacunaId<=0){
                this.simVacunaFrecuenciaId=getSimVacunaFrecuenciaId(conexion);
            }
        }
    }

    /**
     * Reads sim_vacuna_frecuencia_id from sim_vacuna_v for simVacunaId and edadParaVacunar;
     * simVacunaId 3 and age 2 bind the arguments "3" and "2", the first matching row wins, and the
     * result is 0 when nothing matches.
     */
    private int getSimVacunaFrecuenciaId(Conexion conexion) {
        int simVacunaFrecuenciaId=0;
        String[] whereArgs = {String.valueOf(simVacunaId),String.valueOf(edadParaVacunar)};
        Cursor cursor = conexion.getDb().rawQuery("select sim_vacuna_frecuencia_id from sim_vacuna_v " +
                "       where sim_vacuna_id=? and edad_meses=?",whereArgs);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            simVacunaFrecuenciaId=cursor.getInt(cursor.getColumnIndex("sim_vacuna_frecuencia_id"));
        }
        return simVacunaFrecuenciaId;
    }

    public int getTipoAccionOk() {
        return tipoAccionOk;
    }

    public void setTipoAccionOk(int tipoAccionOk) {
        this.tipoAccionOk = tipoAccionOk;
    }
    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public int getSimVacunaFrecuenciaId() {
        return simVacunaFrecuenciaId;
    }

    public void setSimVacunaFrecuenciaId(int simVacunaFrecuenciaId) {
        this.simVacunaFrecuenciaId = simVacunaFrecuenciaId;
    }
}
