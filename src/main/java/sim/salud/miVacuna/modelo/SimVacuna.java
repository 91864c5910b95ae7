/*
 * Describes one vaccine entry linked by simNeonatoId, with vacuna and enfermedadPreviene texts, a
 * colour string and an active flag. Like the other model classes, it maps itself to ContentValues
 * and back from a Cursor using matching column names. getSimVacuna also loads one entry from the
 * sim_vacuna table through a Conexion that it opens and closes itself.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;

public class SimVacuna implements InterfaceObjetoSim, Serializable {

    /**
     * 0 until an id is set from a row; activo starts at 1.
     */
    private int simVacunaId = 0;
    private int simNeonatoId;
    private String vacuna;
    private String enfermedadPreviene;
    private String color;
    private int activo = 1;

    public static final int simVacunaUltimaId = 0;

    @Override
    public ContentValues getMapperContentValues() {
        ContentValues contentValue;
        contentValue = new ContentValues();
        contentValue.put("sim_vacuna_id", simVacunaId);
        contentValue.put("sim_neonato_id", simNeonatoId);
        contentValue.put("vacuna", vacuna);
        contentValue.put("enfermedad_previene", enfermedadPreviene);
        contentValue.put("color", color);
        contentValue.put("activo", activo);
        return contentValue;
    }

    /**
     * Expects the cursor before its first row and advances once per counted row, so 4 rows give 4
     * objects in order. An empty cursor gives an empty list. The cursor is closed before
     * returning.
     */
    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> lista;

        lista = new ArrayList<Object>();

        if(cursor != null && cursor.getCount() > 0) {
            SimVacuna object;
            for (int i = 0; i < cursor.getCount(); i++) {
                object = new SimVacuna();
                cursor.moveToNext();
                object.setSimVacunaId(cursor.getInt(cursor.getColumnIndex("sim_vacuna_id")));
                object.setSimNeonatoId(cursor.getInt(cursor.getColumnIndex("sim_neonato_id")));
                object.setVacuna(cursor.getString(cursor.getColumnIndex("vacuna")));
                object.setEnfermedadPreviene(cursor.getString(cursor.getColumnIndex("enfermedad_previene")));
                object.setColor(cursor.getString(cursor.getColumnIndex("color")));
                object.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                lista.add(object);
            }
        }


        cursor.close();
        return lista;
    }

    /**
     * A fresh SimVacuna is passed only as the row mapper, and valor is passed as a string, so
     * valor 12 is sent as "12". Returns the first element of the result, or null when the list is
     * empty. The connection is closed before returning, and the cast to List<SimVacuna> is
     * unchecked.
     */
    public static SimVacuna getSimVacuna(Context context, int valor) {
        SimVacuna object;
        Conexion conexion = new Conexion(context);
        List<SimVacuna> listaValor = (List<SimVacuna>) conexion.getListaRegistro("sim_vacuna", new SimVacuna(), valor + "", null);
        object = null;
        if (listaValor.size() > 0) {
            object = listaValor.get(0);
        }
        conexion.closeDB();
        return object;
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSimVacunaId() {
        return simVacunaId;
    }

    public void setSimVacunaId(int simVacunaId) {
        this.simVacunaId = simVacunaId;
    }

    public String getVacuna() {
        return vacuna;
    }

    public void setVacuna(String vacuna) {
        this.vacuna = vacuna;
    }

    public String getEnfermedadPreviene() {
        return enfermedadPreviene;
    }

    public void setEnfermedadPreviene(String enfermedadPreviene) {
        this.enfermedadPreviene = enfermedadPreviene;
    }

    public int getSimNeonatoId() {
        return simNeonatoId;
    }

    public void setSimNeonatoId(int simNeonatoId) {
        this.simNeonatoId = simNeonatoId;
    }
}
