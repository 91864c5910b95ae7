/*
 * Carries one reminder definition and converts it to and from database rows.
 * getMapperContentValues writes ten columns, and getListaObjetoSIM reads the same ten back into
 * new objects, one per cursor row. The column names in both methods must match for a stored
 * reminder to come back unchanged. Both dates are kept as strings exactly as given; type, period,
 * frequency, quantity and the active flag are ints.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimRecordatorio implements InterfaceObjetoSim, Serializable {

    /**
     * Starts at 0 until an id is set, for example from a row read back. activo likewise starts at
     * 1 for new objects.
     */
    private int simRecordatorioId = 0;
    private int simNeonatoId;
    /**
     * This field is also written to the tipo_recordatorio column of SimRecordatorioAlarma, which
     * keeps its own separate copy.
     */
    private int tipoRecordatorio;
    private String fechaCaptura;
    private String fechaInicio;
    private int activo = 1;
    private int periodo;
    private int frecuencia;
    private int cantidad;
    private String nombreRecordatorio;

    /**
     * All ten fields are written on each call, including the default id 0 and null for any date
     * string that was never set.
     */
    @Override
    public ContentValues getMapperContentValues() {
        ContentValues contentValue;
        contentValue = new ContentValues();
        contentValue.put("sim_recordatorio_id", simRecordatorioId);
        contentValue.put("sim_neonato_id", simNeonatoId);
        contentValue.put("fecha_captura", fechaCaptura);
        contentValue.put("fecha_inicio", fechaInicio);
        contentValue.put("tipo_recordatorio", this.tipoRecordatorio);
        contentValue.put("nombre_recordatorio", nombreRecordatorio);
        contentValue.put("periodo", periodo);
        contentValue.put("frecuencia", frecuencia);

        contentValue.put("cantidad", cantidad);
        contentValue.put("activo", activo);

        return contentValue;
    }

    /**
     * Reads getCount() rows by advancing once per iteration, so the cursor must start before its
     * first row. A cursor with no rows produces an empty list. Each row's values are copied column
     * by column into a fresh object, and the objects are appended in cursor order. The cursor is
     * closed before returning, so the caller cannot read it again.
     */
    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> lista;

        lista = new ArrayList<Object>();

        if(cursor != null && cursor.getCount() > 0) {
            SimRecordatorio object;
            for (int i = 0; i < cursor.getCount(); i++) {
                object = new SimRecordatorio();
                cursor.moveToNext();
                object.setSimRecordatorioId(cursor.getInt(cursor.getColumnIndex("sim_recordatorio_id")));
                object.setSimNeonatoId(cursor.getInt(cursor.getColumnIndex("sim_neonato_id")));
                object.setFechaCaptura(cursor.getString(cursor.getColumnIndex("fecha_captura")));
                object.setFechaInicio(cursor.getString(cursor.getColumnIndex("fecha_inicio")));
                object.setTipoRecordatorio(cursor.getInt(cursor.getColumnIndex("tipo_recordatorio")));
                object.setNombreRecordatorio(cursor.getString(cursor.getColumnIndex("nombre_recordatorio")));
                object.setPeriodo(cursor.getInt(cursor.getColumnIndex("periodo")));
                object.setFrecuencia(cursor.getInt(cursor.getColumnIndex("frecuencia")));

                object.setCantidad(cursor.getInt(cursor.getColumnIndex("cantidad")));
                object.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                lista.add(object);
            }
        }

        cursor.close();
        return lista;
    }

    public int getSimRecordatorioId() {
        return simRecordatorioId;
    }

    public void setSimRecordatorioId(int simRecordatorioId) {
        this.simRecordatorioId = simRecordatorioId;
    }

    public int getSimNeonatoId() {
        return simNeonatoId;
    }

    public void setSimNeonatoId(int simNeonatoId) {
        this.simNeonatoId = simNeonatoId;
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public int getPeriodo() {
        return periodo;
    }

    public void setPeriodo(int periodo) {
        this.periodo = periodo;
    }

    public int getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(int frecuencia) {
        this.frecuencia = frecuencia;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public int getTipoRecordatorio() {
        return tipoRecordatorio;
    }

    public void setTipoRecordatorio(int tipoRecordatorio) {
        this.tipoRecordatorio = tipoRecordatorio;
    }

    public String getNombreRecordatorio() {
        return nombreRecordatorio;
    }

    public void setNombreRecordatorio(String nombreRecordatorio) {
        this.nombreRecordatorio = nombreRecordatorio;
    }

    public String getFechaCaptura() {
        return fechaCaptura;
    }

    public void setFechaCaptura(String fechaCaptura) {
        this.fechaCaptura = fechaCaptura;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }
}
