/*
 * Model for sim_actualiza_sistema rows: it maps its fields to ContentValues for writes and
 * rebuilds objects from a Cursor for reads. The two static lookups each open a Conexion, query it,
 * close it, and return the first row. They return null when nothing matches or when the query
 * throws. New instances start with activo=1.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;

public class SimActualizaSistema implements InterfaceObjetoSim, Serializable
{
    private int simActualizaSistemaId;
    private int fechaActualiza;
    private int activo;


    public SimActualizaSistema()
    {
        super();
        activo=1;
    }


    @Override
    public ContentValues getMapperContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("sim_actualiza_sistema_id", simActualizaSistemaId);
        contentValues.put("fecha_actualiza", fechaActualiza);
        contentValues.put("activo", activo);

        return contentValues;
    }

    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> lista = new ArrayList<>();

        // A null or empty cursor gives an empty list.
        if(cursor != null && cursor.getCount()>0)
        {
            // moveToNext starts from the position before the first row, so the loop runs getCount
            // times and reads each row once; this only holds if the cursor has not already been
            // moved.
            for(int i=0; i<cursor.getCount(); i++)
            {
                SimActualizaSistema objetoSIM = new SimActualizaSistema();
                cursor.moveToNext();

                objetoSIM.setSimActualizaSistemaId(cursor.getInt(cursor.getColumnIndex("sim_actualiza_sistema_id")));
                objetoSIM.setFechaActualiza(cursor.getInt(cursor.getColumnIndex("fecha_actualiza")));
                objetoSIM.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));

                lista.add(objetoSIM);
            }//for

        }

        // The cursor is closed here in every case, so callers must not use it afterwards.
        if(cursor != null)
            cursor.close();
        return lista;
    }//getListaObjetoSIM


    public static SimActualizaSistema getSimActualizaSistemaActivo(Context contexto)
    {
        List<Object> listaSistemaActualiza;
        Conexion conexion = new Conexion(contexto);
        SimActualizaSistema resultado = null;

        try {
            // Only the first returned row is used; the "-1" and "1" arguments are passed to
            // getListaRegistro as they stand.
            listaSistemaActualiza = (List<Object>)conexion.getListaRegistro("sim_actualiza_sistema", new SimActualizaSistema(), "-1", "1");
            if (listaSistemaActualiza.size() > 0)
                resultado = (SimActualizaSistema) listaSistemaActualiza.get(0);
        }
        catch (Exception e)
        {
            // Errors are printed and swallowed, so the method returns null.
            e.printStackTrace();
        }

        // Reached on both paths because the catch does not rethrow, so the connection is always
        // closed.
        conexion.closeDB();

        return resultado;
    }


    public static SimActualizaSistema getSimActualizaSistemaXFecha(Context contexto, int fecha)
    {
        Conexion conexion = new Conexion(contexto);
        SimActualizaSistema resultado = null;
        List<SimActualizaSistema> listaSistemaActualiza;

        try
        {
            // fecha is compared as an integer; for example, fecha=5 gives "...and
            // fecha_actualiza=5".
            String query = "select * from sim_actualiza_sistema where activo=1 and fecha_actualiza=" + fecha;
            listaSistemaActualiza = (List<SimActualizaSistema>)conexion.getListaTablaQuery(query, new SimActualizaSistema(), null);

            // When several rows share a date, only the first one returned is kept.
            if(listaSistemaActualiza.size()>0)
                resultado = listaSistemaActualiza.get(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        conexion.closeDB();

        return resultado;
    }

    public int getSimActualizaSistemaId() {
        return simActualizaSistemaId;
    }

    public void setSimActualizaSistemaId(int simActualizaSistemaId) {
        this.simActualizaSistemaId = simActualizaSistemaId;
    }

    public int getFechaActualiza() {
        return fechaActualiza;
    }

    public void setFechaActualiza(int fechaActualiza) {
        this.fechaActualiza = fechaActualiza;
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }
}
