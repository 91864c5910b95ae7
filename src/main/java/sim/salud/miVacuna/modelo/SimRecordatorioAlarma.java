/*
 * Represents one scheduled occurrence of a reminder, linked to that reminder by simRecordatorioId.
 * It holds the scheduled and applied date strings, a status code, a quantity and a copy of the
 * reminder type. It converts to and from rows with the same ContentValues and Cursor pattern as
 * the other model classes. getAlarmaId derives the number that identifies its alarm from the
 * stored row id.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimRecordatorioAlarma implements InterfaceObjetoSim, Serializable {

    /**
     * Named codes 1 to 4 for the estatus field. estatus is a plain int, so setEstatus and rows
     * read back accept any value, not only these four.
     */
    public static final int estatusAplicado = 1;
    public static final int estatusRetrasado = 2;
    public static final int estatusCancelado = 3;
    public static final int estatusATiempo = 4;

    /**
     * 0 means the object has no row id yet, and getAlarmaId then reports no alarm.
     */
    private int simRecordatorioAlarmaId = 0;
    private int simRecordatorioId;
    private String fechaRecordatorio;
    private String fechaAplicado;
    private int estatus;
    private int cantidad;
    private int activo = 1;
    private int tipoRecordatorio;

    /**
     * Writes all eight columns. fecha_aplicado is stored as null while it has not been set.
     */
    @Override
    public ContentValues getMapperContentValues() {
        ContentValues contentValue;
        contentValue = new ContentValues();
        contentValue.put("sim_recordatorio_alarma_id", simRecordatorioAlarmaId);
        contentValue.put("sim_recordatorio_id", simRecordatorioId);
        contentValue.put("fecha_recordatorio", fechaRecordatorio);
        contentValue.put("fecha_aplicado", fechaAplicado);
        contentValue.put("estatus", estatus);
        contentValue.put("cantidad", cantidad);
        contentValue.put("activo", activo);
        contentValue.put("tipo_recordatorio", tipoRecordatorio);

        return contentValue;
    }

    /**
     * The cursor must start before its first row, since each iteration moves forward once; an
     * empty cursor gives an empty list. Columns are read in a different order than they are
     * written, which works because each column is looked up by name. The cursor is closed before
     * returning.
     */
    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> lista;

        lista = new ArrayList<Object>();

        if(cursor != null && cursor.getCount() > 0) {
            SimRecordatorioAlarma object;
            for (int i = 0; i < cursor.getCount(); i++) {
                object = new SimRecordatorioAlarma();
                cursor.moveToNext();
                object.setSimRecordatorioId(cursor.getInt(cursor.getColumnIndex("sim_recordatorio_id")));
                object.setSimRecordatorioAlarmaId(cursor.getInt(cursor.getColumnIndex("sim_recordatorio_alarma_id")));
                object.setFechaAplicado(cursor.getString(cursor.getColumnIndex("fecha_aplicado")));
                object.setFechaRecordatorio(cursor.getString(cursor.getColumnIndex("fecha_recordatorio")));
                object.setEstatus(cursor.getInt(cursor.getColumnIndex("estatus")));
                object.setCantidad(cursor.getInt(cursor.getColumnIndex("cantidad")));
                object.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                object.setTipoRecordatorio(cursor.getInt(cursor.getColumnIndex("tipo_recordatorio")));
                lista.add(object);
            }
        }

        cursor.close();
        return lista;
    }

    /**
     * Returns -1 for a row id of 0 or below. Otherwise it shifts the row id by
     * Alarma.iniciarAlarmaRecordatorioId, so row id 7 gives that offset plus 7. Distinct positive
     * row ids therefore map to distinct alarm numbers as long as the sum does not overflow an int.
     */
    public int getAlarmaId() {
        int retorno = -1;
        if(this.simRecordatorioAlarmaId > 0) {
            retorno = Alarma.iniciarAlarmaRecordatorioId + this.simRecordatorioAlarmaId;
        }
        return retorno;
    }

    public int getSimRecordatorioId() {
        return simRecordatorioId;
    }

    public void setSimRecordatorioId(int simRecordatorioId) {
        this.simRecordatorioId = simRecordatorioId;
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public int getSimRecordatorioAlarmaId() {
        return simRecordatorioAlarmaId;
    }

    public void setSimRecordatorioAlarmaId(int simRecordatorioAlarmaId) {
        this.simRecordatorioAlarmaId = simRecordatorioAlarmaId;
    }

    public String getFechaRecordatorio() {
        return fechaRecordatorio;
    }

    public void setFechaRecordatorio(String fechaRecordatorio) {
        this.fechaRecordatorio = fechaRecordatorio;
    }

    public String getFechaAplicado() {
        return fechaAplicado;
    }

    public void setFechaAplicado(String fechaAplicado) {
        this.fechaAplicado = fechaAplicado;
    }

    public int getEstatus() {
        return estatus;
    }

    public void setEstatus(int estatus) {
        this.estatus = estatus;
    }

    public int getTipoRecordatorio() {
        return tipoRecordatorio;
    }

    public void setTipoRecordatorio(int tipoRecordatorio) {
        this.tipoRecordatorio = tipoRecordatorio;
    }
}
