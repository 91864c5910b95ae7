/*
 * Holds a chart value with an id and a value and maps it to the sim_grafica_id and valor columns
 * in both directions. getMapperContentValues builds the column values for a write, and
 * getListaObjetoSIM turns each cursor row into a new SimGrafica.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimGrafica implements InterfaceObjetoSim, Serializable {



    private int simGraficaId;
    private int valor;

    @Override
    public ContentValues getMapperContentValues() {
        ContentValues contentValues=new ContentValues();
        contentValues.put("sim_grafica_id",simGraficaId);
        contentValues.put("valor",valor);
        return contentValues;
    }

    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> list=new ArrayList<>();
        SimGrafica simGrafica ;
        // Reads getCount rows, moving forward before each read, so the cursor must start before
        // its first row; a null or empty cursor gives an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                simGrafica=new SimGrafica();
                cursor.moveToNext();
                simGrafica.setSimGraficaId(cursor.getInt(cursor.getColumnIndex("sim_grafica_id")));
                simGrafica.setValor(cursor.getInt(cursor.getColumnIndex("valor")));
                list.add(simGrafica);
            }
        }
        // The cursor is closed here, so callers must not use it afterwards.
        if (cursor != null) cursor.close();
        return list;
    }

    public int getSimGraficaId() {
        return simGraficaId;
    }

    public void setSimGraficaId(int simGraficaId) {
        this.simGraficaId = simGraficaId;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

}
