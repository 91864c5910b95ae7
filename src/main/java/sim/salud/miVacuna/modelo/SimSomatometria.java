/*
 * Holds one body measurement entry linked by simNeonatoId: an int capture date, a float weight and
 * an int waist value, plus an active flag. getMapperContentValues and getListaObjetoSIM use the
 * same six column names, so a saved entry reads back with the same values. The accessors come
 * before the mapping methods, and the waist accessors sit at the end.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimSomatometria implements InterfaceObjetoSim, Serializable {

    /**
     * 0 until an id is set; activo starts at 1 for new objects.
     */
    private int simSomatometriaId = 0;
    private int simNeonatoId;
    private int fechaCaptura;
    /**
     * The only float field. It is written through the ContentValues Float overload and read back
     * with getFloat.
     */
    private float peso;
    private int cintura;
    private int activo = 1;

    public int getSimSomatometriaId() {
        return simSomatometriaId;
    }

    public void setSimSomatometriaId(int simSomatometriaId) {
        this.simSomatometriaId = simSomatometriaId;
    }

    public int getSimNeonatoId() {
        return simNeonatoId;
    }

    public void setSimNeonatoId(int simNeonatoId) {
        this.simNeonatoId = simNeonatoId;
    }

    public int getFechaCaptura() {
        return fechaCaptura;
    }

    public void setFechaCaptura(int fechaCaptura) {
        this.fechaCaptura = fechaCaptura;
    }

    public float getPeso() {
        return peso;
    }

    public void setPeso(float peso) {
        this.peso = peso;
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    /**
     * Writes all six fields, including the default id 0 of a new object.
     */
    @Override
    public ContentValues getMapperContentValues() {
        ContentValues contentValue;
        contentValue = new ContentValues();
        contentValue.put("sim_somatometria_id", simSomatometriaId);
        contentValue.put("sim_neonato_id", simNeonatoId);
        contentValue.put("fecha_captura", fechaCaptura);
        contentValue.put("peso", peso);
        contentValue.put("cintura", cintura);
        contentValue.put("activo", activo);
        return contentValue;
    }

    /**
     * Each of the getCount() iterations calls moveToNext once, so the cursor must start before its
     * first row. A cursor with no rows gives an empty list. The cursor is closed before returning.
     */
    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> lista;

        lista = new ArrayList<Object>();

        if(cursor != null && cursor.getCount() > 0) {
            SimSomatometria object;
            for (int i = 0; i < cursor.getCount(); i++) {
                object = new SimSomatometria();
                cursor.moveToNext();
                object.setSimSomatometriaId(cursor.getInt(cursor.getColumnIndex("sim_somatometria_id")));
                object.setSimNeonatoId(cursor.getInt(cursor.getColumnIndex("sim_neonato_id")));
                object.setPeso(cursor.getFloat(cursor.getColumnIndex("peso")));
                object.setCintura(cursor.getInt(cursor.getColumnIndex("cintura")));
                object.setFechaCaptura(cursor.getInt(cursor.getColumnIndex("fecha_captura")));
                object.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                lista.add(object);
            }
        }

        cursor.close();
        return lista;
    }

    public int getCintura() {
        return cintura;
    }

    public void setCintura(int cintura) {
        this.cintura = cintura;
    }
}
