/*
 * Maps one prescription row between a SimReceta object and the database. getMapperContentValues
 * turns the fields into ContentValues keyed by column name, and getListaObjetoSIM rebuilds objects
 * from a query cursor using the same six column names. The two methods must stay in step when a
 * column is added or renamed, or values will not round-trip. The date is held as an int, and the
 * observations and image are held as strings.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimReceta implements InterfaceObjetoSim, Serializable {

    private int simRecetaId;
    private int simNeonatoId;
    private int fechaPrescripcion;
    /**
     * New objects start with activo set to 1. Objects read from a cursor take whatever value the
     * row holds.
     */
    private int activo = 1;
    private String observaciones;
    private String recetaImagen;

    /**
     * Every field is written, including the default id 0 of an object that was never given one.
     * String fields that were never set are stored as null.
     */
    @Override
    public ContentValues getMapperContentValues() {
        ContentValues contentValue;
        contentValue = new ContentValues();
        contentValue.put("sim_receta_id", simRecetaId);
        contentValue.put("sim_neonato_id", simNeonatoId);
        contentValue.put("fecha_prescripcion", fechaPrescripcion);
        contentValue.put("observaciones", observaciones);
        contentValue.put("receta_imagen", recetaImagen);
        contentValue.put("activo", activo);
        return contentValue;
    }

    /**
     * Expects a cursor positioned before its first row, because each of the getCount() iterations
     * calls moveToNext once. A query with 3 rows yields 3 objects in cursor order, and an empty
     * cursor gives an empty list. The cursor is closed here, so callers must not read it again.
     */
    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> lista;

        lista = new ArrayList<Object>();

        if(cursor != null && cursor.getCount() > 0) {
            SimReceta object;
            for (int i = 0; i < cursor.getCount(); i++) {
                object = new SimReceta();
                cursor.moveToNext();
                object.setSimRecetaId(cursor.getInt(cursor.getColumnIndex("sim_receta_id")));
                object.setSimNeonatoId(cursor.getInt(cursor.getColumnIndex("sim_neonato_id")));
                object.setFechaPrescripcion(cursor.getInt(cursor.getColumnIndex("fecha_prescripcion")));
                object.setObservaciones(cursor.getString(cursor.getColumnIndex("observaciones")));
                object.setRecetaImagen(cursor.getString(cursor.getColumnIndex("receta_imagen")));
                object.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                lista.add(object);
            }
        }

        cursor.close();
        return lista;
    }

    public void setSimRecetaId(int simRecetaId) {
        this.simRecetaId = simRecetaId;
    }

    public int getSimRecetaId() {
        return simRecetaId;
    }

    public void setSimNeonatoId(int simNeonatoId) {
        this.simNeonatoId = simNeonatoId;
    }

    public int getSimNeonatoId() {
        return simNeonatoId;
    }

    public void setFechaPrescripcion(int fechaPrescripcion) {
        this.fechaPrescripcion = fechaPrescripcion;
    }

    public int getFechaPrescripcion() {
        return fechaPrescripcion;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public int getActivo() {
        return activo;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setRecetaImagen(String recetaImagen) {
        this.recetaImagen = recetaImagen;
    }

    public String getRecetaImagen() {
        return recetaImagen;
    }
}
