/*
 * Represents a newborn's record for one vaccine dose in sim_neonato_vacuna and maps it to
 * ContentValues and back from a Cursor. The record holds alarm and application dates as text, a
 * proof string, and alarm and active flags. The two static queries work on a Conexion the caller
 * already opened: they read through db.getDb().rawQuery, close only their own cursor, and leave
 * the connection open. getSimNeonatoVacunaRegistro chooses between two join paths by the sign of
 * vacunaId and can filter by age, while getListaVacunaFrecuencia returns frequency ids with their
 * age data for one vaccine and age in months.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;

public class SimNeonatoVacuna implements InterfaceObjetoSim, Serializable {
    private int simNeonatoVacunaId = 0;
    private int simVacunaId;
    private int simNeonatoId;
    /**
     * Holds a frequency id; which frequency table it is joined against depends on the branch taken
     * in getSimNeonatoVacunaRegistro.
     */
    private int simVacunaFrecuenciaId;
    private String fechaAlarma;
    private String fechaAplicacion;
    private String comprobante;
    private int alarma;
    private int activo = 1;
    /**
     * Not written by getMapperContentValues and not filled by any cursor read in this class, so it
     * stays null unless setEdadFrecuencia is called.
     */
    private String edadFrecuencia;

    @Override
    public ContentValues getMapperContentValues() {

        // Every persisted field except edadFrecuencia goes in under its column name, matching the
        // names read in getListaObjetoSIM.
        ContentValues cv = new ContentValues();
        cv.put("sim_neonato_vacuna_id", simNeonatoVacunaId);
        cv.put("sim_vacuna_id", simVacunaId);
        cv.put("sim_neonato_id", simNeonatoId);
        cv.put("sim_vacuna_frecuencia_id", simVacunaFrecuenciaId);
        cv.put("fecha_alarma", fechaAlarma);
        cv.put("fecha_aplicacion", fechaAplicacion);
        cv.put("comprobante", comprobante);
        cv.put("alarma", alarma);
        cv.put("activo", activo);
        return cv;
    }

    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {

        List<Object> lobjeto = new ArrayList<Object>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // Advances before each read, so the cursor must start before its first row;
                // columns are found by name.
                for (int i = 0; i < cursor.getCount(); i++) {
                    SimNeonatoVacuna simneonatovacuna = new SimNeonatoVacuna();
                    cursor.moveToNext();
                    simneonatovacuna.setSimNeonatoVacunaId(cursor.getInt(cursor.getColumnIndex("sim_neonato_vacuna_id")));
                    simneonatovacuna.setSimVacunaId(cursor.getInt(cursor.getColumnIndex("sim_vacuna_id")));
                    simneonatovacuna.setSimNeonatoId(cursor.getInt(cursor.getColumnIndex("sim_neonato_id")));
                    simneonatovacuna.setSimVacunaFrecuenciaId(cursor.getInt(cursor.getColumnIndex("sim_vacuna_frecuencia_id")));
                    simneonatovacuna.setFechaAlarma(cursor.getString(cursor.getColumnIndex("fecha_alarma")));
                    simneonatovacuna.setFechaAplicacion(cursor.getString(cursor.getColumnIndex("fecha_aplicacion")));
                    simneonatovacuna.setComprobante(cursor.getString(cursor.getColumnIndex("comprobante")));
                    simneonatovacuna.setAlarma(cursor.getInt(cursor.getColumnIndex("alarma")));
                    simneonatovacuna.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                    lobjeto.add(simneonatovacuna);
                }
            }
        }
        // Closed here, so the caller cannot reuse the cursor.
        cursor.close();
        return lobjeto;
    }

    public static List<SimNeonatoVacuna> getSimNeonatoVacunaRegistro(Conexion db, int neonatoId, int vacunaId, int edad) {

        List<SimNeonatoVacuna> lobjeto = new ArrayList<SimNeonatoVacuna>();
        Cursor cursor;
        String query;
        String[] args;

        // A positive vacunaId joins sim_mivacuna_frecuencia on sim_mivacuna_frecuencia_id; zero or
        // below joins sim_vacuna_frecuencia and sim_edad_frecuencia instead. Both use inner joins,
        // so a record whose frequency id has no match in the joined table is left out.
        if (vacunaId > 0) {

            query = "" +
                    "select nv.* from sim_neonato_vacuna nv \n" +
                    "inner join sim_mivacuna_frecuencia vf on(vf.sim_mivacuna_frecuencia_id=nv.sim_vacuna_frecuencia_id) \n" +
                    "where nv.sim_neonato_id=? and  nv.sim_vacuna_id=? ";
        } else {
            query = "" +
                    "select nv.* from sim_neonato_vacuna nv \n" +
                    "inner join sim_vacuna_frecuencia vf on(vf.sim_vacuna_frecuencia_id=nv.sim_vacuna_frecuencia_id) \n" +
                    "inner join sim_edad_frecuencia ef on(ef.sim_edad_frecuencia_id=vf.sim_edad_frecuencia_id) \n" +
                    "where nv.sim_neonato_id=? and  nv.sim_vacuna_id=? ";
        }

        // Both query forms bind the same two values in the same order: neonatoId, then vacunaId.
        args = new String[]{String.valueOf(neonatoId), String.valueOf(vacunaId)};
        // filtra por edad solo si se indica una
        if(edad>-1){
            // This test must mirror the branch above, since the ef alias exists only in the query
            // built for a vacunaId of zero or below.
            if (vacunaId <= 0) {
                query += " and ef.edad_meses=? ";
            } else {
                query += " and vf.edad_medida=? ";
            }
            // The array is rebuilt with the age third to match the appended placeholder; for
            // example, neonatoId 4, vacunaId 2 and edad 6 give the filter vf.edad_medida=? and the
            // arguments 4, 2, 6.
            args = new String[]{String.valueOf(neonatoId), String.valueOf(vacunaId), String.valueOf(edad)};
        }
        // No ORDER BY is given, so row order is whatever SQLite returns.
        cursor = db.getDb().rawQuery(query, args);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // The mapping repeats getListaObjetoSIM field by field; a column added to one must
                // be added to the other.
                for (int i = 0; i < cursor.getCount(); i++) {
                    SimNeonatoVacuna simneonatovacuna = new SimNeonatoVacuna();
                    cursor.moveToNext();
                    simneonatovacuna.setSimNeonatoVacunaId(cursor.getInt(cursor.getColumnIndex("sim_neonato_vacuna_id")));
                    simneonatovacuna.setSimNeonatoId(cursor.getInt(cursor.getColumnIndex("sim_neonato_id")));
                    simneonatovacuna.setSimVacunaId(cursor.getInt(cursor.getColumnIndex("sim_vacuna_id")));
                    simneonatovacuna.setSimVacunaFrecuenciaId(cursor.getInt(cursor.getColumnIndex("sim_vacuna_frecuencia_id")));
                    simneonatovacuna.setFechaAlarma(cursor.getString(cursor.getColumnIndex("fecha_alarma")));
                    simneonatovacuna.setFechaAplicacion(cursor.getString(cursor.getColumnIndex("fecha_aplicacion")));
                    simneonatovacuna.setComprobante(cursor.getString(cursor.getColumnIndex("comprobante")));
                    simneonatovacuna.setAlarma(cursor.getInt(cursor.getColumnIndex("alarma")));
                    simneonatovacuna.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                    lobjeto.add(simneonatovacuna);
                }
            }
        }
        // Only the cursor is closed; the connection stays open for the caller.
        cursor.close();
        return lobjeto;
    }

    /**
     * Matches ef.edad_meses exactly, so for simVacunaId 2 and edadMeses 6 only frequencies set at
     * 6 months come back; an empty list means none exist.
     */
    public static List<SimVacunaFrecuenciaDato> getListaVacunaFrecuencia(Conexion db, int simVacunaId, int edadMeses) {

        List<SimVacunaFrecuenciaDato> lobjeto = new ArrayList<SimVacunaFrecuenciaDato>();
        Cursor cursor;
        String query;
        // The order of the values matches the two placeholders: vaccine id first, then months.
        String[] args = {String.valueOf(simVacunaId), String.valueOf(edadMeses)};

        // Only the three columns read below are selected, and each is read back by its name.
        query = "select vf.sim_vacuna_frecuencia_id,ef.edad_frecuencia, ef.edad_meses from \n" +
                "sim_vacuna_frecuencia vf \n" +
                "inner join sim_edad_frecuencia ef on(ef.sim_edad_frecuencia_id=vf.sim_edad_frecuencia_id) \n" +
                "where vf.sim_vacuna_id=? and ef.edad_meses=?";

        cursor = db.getDb().rawQuery(query, args);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    SimVacunaFrecuenciaDato simvacunafrecdato = new SimVacunaFrecuenciaDato();
                    cursor.moveToNext();
                    simvacunafrecdato.setSimVacunaFrecuenciaId(cursor.getInt(cursor.getColumnIndex("sim_vacuna_frecuencia_id")));
                    simvacunafrecdato.setEdadFrecuencia(cursor.getString(cursor.getColumnIndex("edad_frecuencia")));
                    simvacunafrecdato.setEdadMeses(cursor.getInt(cursor.getColumnIndex("edad_meses")));
                    lobjeto.add(simvacunafrecdato);
                }
            }
        }
        // The cursor is closed, but the caller's connection is left open.
        cursor.close();
        return lobjeto;
    }


    public int getSimVacunaId() {
        return simVacunaId;
    }

    public void setSimVacunaId(int simVacunaId) {
        this.simVacunaId = simVacunaId;
    }

    public int getSimNeonatoVacunaId() {
        return simNeonatoVacunaId;
    }

    public void setSimNeonatoVacunaId(int simNeonatoVacunaId) {
        this.simNeonatoVacunaId = simNeonatoVacunaId;
    }

    public int getSimVacunaFrecuenciaId() {
        return simVacunaFrecuenciaId;
    }

    public void setSimVacunaFrecuenciaId(int simVacunaFrecuenciaId) {
        this.simVacunaFrecuenciaId = simVacunaFrecuenciaId;
    }

    public int getAlarma() {
        return alarma;
    }

    public void setAlarma(int alarma) {
        this.alarma = alarma;
    }

    public String getFechaAlarma() {
        return fechaAlarma;
    }

    public void setFechaAlarma(String fechaAlarma) {
        this.fechaAlarma = fechaAlarma;
    }

    public String getFechaAplicacion() {
        return fechaAplicacion;
    }

    public void setFechaAplicacion(String fechaAplicacion) {
        this.fechaAplicacion = fechaAplicacion;
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public int getSimNeonatoId() {
        return simNeonatoId;
    }

    public void setSimNeonatoId(int simNeonatoId) {
        this.simNeonatoId = simNeonatoId;
    }

    public String getEdadFrecuencia() {
        return edadFrecuencia;
    }

    public void setEdadFrecuencia(String edadFrecuencia) {
        this.edadFrecuencia = edadFrecuencia;
    }

    public String getComprobante() {
        return comprobante;
    }

    public void setComprobante(String comprobante) {
        this.comprobante = comprobante;
    }
}
