/*
 * Maps one row of the sim_mivacuna_frecuencia table to and from this object:
 * getMapperContentValues writes every field under its column name, and getListaObjetoSIM reads a
 * Cursor into new instances and then closes it. The two static lookups open a Conexion and run a
 * query, passing along a fresh empty instance. They keep only the first matching row, close the
 * connection, and return that row or null.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;

/*Poseer Todos los Campos importantes de la Frecuencia de la Vacuna*/
public class SimMivacunaFrecuencia implements InterfaceObjetoSim, Serializable {
    /**
     * Starts at 0 and is written into ContentValues like any other field, so an object never
     * loaded from a row carries id 0 into whatever insert or update receives it.
     */
    private int simMivacunaFrecuenciaId = 0;
    private int simVacunaId;
    private int dosisId;
    private int tipoAplicacionId;
    private int tipoEdadMedidaId;
    private int edadMedida = 0; //si el id tipoEdadMedidaId es meses, dias, anios
    /**
     * Stored as an int rather than as date text, and 0 when not set, the same default as
     * edadMedida.
     */
    private int fecha = 0;
    private String comprobante;
    /**
     * New instances start active (1); rows read through getListaObjetoSIM replace this with the
     * stored value.
     */
    private int activo = 1;

    /*si la aplicaion es por edad*/
    public static final int tipoAplicacionEdad=1;
    /*si la aplicaion es por fecha*/
    public static final int tipoAplicacionFecha=2;

    @Override
    public ContentValues getMapperContentValues() {
        // Keys here must match the column names read back in getListaObjetoSIM, or a saved field
        // will not come back on reading; a null comprobante is put as null.
        ContentValues cv = new ContentValues();
        cv.put("sim_mivacuna_frecuencia_id",simMivacunaFrecuenciaId);
        cv.put("sim_vacuna_id",simVacunaId);
        cv.put("dosis_id",dosisId);
        cv.put("tipo_aplicacion_id",tipoAplicacionId);
        cv.put("tipo_edad_medida_id",tipoEdadMedidaId);
        cv.put("edad_medida",edadMedida);
        cv.put("fecha",fecha);
        cv.put("comprobante",comprobante);
        cv.put("activo",activo);
        return cv;
    }

    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> lobjeto=new ArrayList<Object>();
        if (cursor != null) {
            if(cursor.getCount()>0){
                // The loop runs once per row and advances before each read, so it expects a cursor
                // still positioned before its first row.
                for (int i=0;i<cursor.getCount();i++){
                    SimMivacunaFrecuencia vaccf=new SimMivacunaFrecuencia();
                    cursor.moveToNext();
                    // Columns are located by name, so the query may return them in any order and
                    // may carry extra columns, such as those added by a join.
                    vaccf.setSimMivacunaFrecuenciaId(cursor.getInt(cursor.getColumnIndex("sim_mivacuna_frecuencia_id")));
                    vaccf.setSimVacunaId(cursor.getInt(cursor.getColumnIndex("sim_vacuna_id")));
                    vaccf.setDosisId(cursor.getInt(cursor.getColumnIndex("dosis_id")));
                    vaccf.setTipoAplicacionId(cursor.getInt(cursor.getColumnIndex("tipo_aplicacion_id")));
                    vaccf.setTipoEdadMedidaId(cursor.getInt(cursor.getColumnIndex("tipo_edad_medida_id")));
                    vaccf.setEdadMedida(cursor.getInt(cursor.getColumnIndex("edad_medida")));
                    vaccf.setFecha(cursor.getInt(cursor.getColumnIndex("fecha")));
                    vaccf.setComprobante(cursor.getString(cursor.getColumnIndex("comprobante")));
                    vaccf.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                    lobjeto.add(vaccf);
                }
            }
        }
        // The cursor is closed here, so callers must not read from it after this call.
        cursor.close();
        return lobjeto;
    }

    public static SimMivacunaFrecuencia getSimMivacunaFrecuenciaXVacunaId(Context ctx, int simVacunaId) {
        Conexion mysim = new Conexion(ctx);
        List<SimMivacunaFrecuencia> lobjeto;
        SimMivacunaFrecuencia objResult=null;
        // Ordering by the frequency id makes the first result the lowest-id frequency for the
        // vaccine, and that row is the one returned below.
        String queryFrecuencia="select * from sim_mivacuna_frecuencia where sim_vacuna_id=? order by sim_mivacuna_frecuencia_id";
        String[] args={String.valueOf(simVacunaId)};
        lobjeto = (List) mysim.getListaTablaQuery(queryFrecuencia, new SimMivacunaFrecuencia(),args);
        // With no matching row the result stays null, so callers must handle a null return.
        if(lobjeto.size()>0){
            objResult=lobjeto.get(0);
        }
        // The connection is closed before returning; the returned object holds only field values
        // and needs no open cursor or connection.
        mysim.closeDB();
        return objResult;
    }


    public static SimMivacunaFrecuencia getSimMivacunaFrecuencia(Context ctx, int simMivacunaFrecuenciaId) {
        Conexion mysim = new Conexion(ctx);
        List<SimMivacunaFrecuencia> lobjeto;
        SimMivacunaFrecuencia objResult=null;
        // The id is passed as its decimal text; as in the lookup above, only the first row is
        // kept, and null is returned when none match.
        lobjeto = (List) mysim.getListaRegistro("sim_mivacuna_frecuencia", new SimMivacunaFrecuencia(), simMivacunaFrecuenciaId+"",null);
        if(lobjeto.size()>0){
            objResult=lobjeto.get(0);
        }
        mysim.closeDB();
        return objResult;
    }

    public int getSimMivacunaFrecuenciaId() {
        return simMivacunaFrecuenciaId;
    }

    public void setSimMivacunaFrecuenciaId(int simMivacunaFrecuenciaId) {
        this.simMivacunaFrecuenciaId = simMivacunaFrecuenciaId;
    }

    public int getSimVacunaId() {
        return simVacunaId;
    }

    public void setSimVacunaId(int simVacunaId) {
        this.simVacunaId = simVacunaId;
    }

    public int getDosisId() {
        return dosisId;
    }

    public void setDosisId(int dosisId) {
        this.dosisId = dosisId;
    }

    public int getTipoAplicacionId() {
        return tipoAplicacionId;
    }

    public void setTipoAplicacionId(int tipoAplicacionId) {
        this.tipoAplicacionId = tipoAplicacionId;
    }

    public int getTipoEdadMedidaId() {
        return tipoEdadMedidaId;
    }

    public void setTipoEdadMedidaId(int tipoEdadMedidaId) {
        this.tipoEdadMedidaId = tipoEdadMedidaId;
    }

    public int getEdadMedida() {
        return edadMedida;
    }

    public void setEdadMedida(int edadMedida) {
        this.edadMedida = edadMedida;
    }

    public int getFecha() {
        return fecha;
    }

    public void setFecha(int fecha) {
        this.fecha = fecha;
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public String getComprobante() {
        return comprobante;
    }

    public void setComprobante(String comprobante) {
        this.comprobante = comprobante;
    }
}
