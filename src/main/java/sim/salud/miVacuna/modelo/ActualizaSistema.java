/*
 * Runs a one-time database update when constructed. It opens a connection and checks for a marker
 * row dated 20211212. If the marker is absent, it adds the `comprobante` and `sim_neonato_id`
 * columns. It then links each active vaccine to the stored newborn and copies each frequency's
 * comprobante onto the matching newborn-vaccine rows. Finally it inserts the marker so later runs
 * return early.
 */
package sim.salud.miVacuna.modelo;

import android.content.Context;

import java.util.List;

import sim.salud.miVacuna.db.Conexion;

public class ActualizaSistema {


    public ActualizaSistema(int fechaActual,Context pContext){
        procesaActulizacion(fechaActual,pContext);
    }

    /**
     * The connection is opened before the update and closed after it, so `actualizacion1ra` can
     * assume an open connection.
     */
    private void procesaActulizacion(int fechaActual,Context pContext) {
        Conexion conexion =  new Conexion(pContext);
        conexion.openReadableDB();
        actualizacion1ra(conexion,pContext);
        conexion.closeDB();
    }

    private void actualizacion1ra(Conexion conexion,Context pContext) {
        // A marker with a positive id means the columns already exist; a second `ALTER TABLE ...
        // ADD COLUMN` for the same column would raise a SQLite error, so the method returns here.
        SimActualizaSistema sistema = SimActualizaSistema.getSimActualizaSistemaXFecha(pContext,20211212);
        if(sistema!=null && sistema.getSimActualizaSistemaId()>0){
            return;
        }
        // Read once before the loop; when it is null, vaccines are not updated, but comprobantes
        // are still copied.
        SimNeonato simNeonato = SimNeonato.getSimNeonato(pContext);
        conexion.getDb().execSQL("ALTER TABLE `sim_neonato_vacuna` ADD COLUMN `comprobante` TEXT");
        conexion.getDb().execSQL("ALTER TABLE `sim_vacuna` ADD COLUMN `sim_neonato_id` INTEGER");


        List<SimVacuna> listaVacunas= (List<SimVacuna>)conexion.getListaTablaQuery("select * from sim_vacuna where activo=1 and sim_vacuna_id > 0 order by sim_vacuna_id", new SimVacuna(), null);
        for(SimVacuna vacuna : listaVacunas) {
            if(simNeonato!=null) {
                vacuna.setSimNeonatoId(simNeonato.getSimNeonatoId());
                conexion.updateRegistroSIM("sim_vacuna", vacuna, vacuna.getSimVacunaId() + "");
            }
            // Frequencies are filtered by the current vaccine's id, so each comprobante only
            // reaches rows of that vaccine.
            List<SimMivacunaFrecuencia> listaFrecuencia= (List<SimMivacunaFrecuencia>)conexion.getListaTablaQuery("select * from sim_mivacuna_frecuencia where activo=1 and sim_vacuna_id = " + vacuna.getSimVacunaId() + " order by sim_mivacuna_frecuencia_id", new SimMivacunaFrecuencia(), null);
            for(SimMivacunaFrecuencia frecuencia : listaFrecuencia) {
                // Rows must match both the vaccine id and this frequency's id to receive the
                // comprobante.
                List<SimNeonatoVacuna> listaNeonatoVacuna= (List<SimNeonatoVacuna>)conexion.getListaTablaQuery("select * from sim_neonato_vacuna where activo=1 and sim_vacuna_id = " + vacuna.getSimVacunaId() + " and sim_vacuna_frecuencia_id=" + frecuencia.getSimMivacunaFrecuenciaId() + " order by sim_neonato_vacuna_id", new SimNeonatoVacuna(), null);
                for(SimNeonatoVacuna neonatoVacuna: listaNeonatoVacuna){
                    neonatoVacuna.setComprobante(frecuencia.getComprobante());
                    conexion.updateRegistroSIM("sim_neonato_vacuna", neonatoVacuna, neonatoVacuna.getSimNeonatoVacunaId() + "");
                }
            }

        }

        // The marker is written only after all updates, and it is the row the check at the top
        // reads.
        SimActualizaSistema actualizaSistema = new SimActualizaSistema();
        actualizaSistema.setFechaActualiza(20211212);
        conexion.insertaRegistro("sim_actualiza_sistema", actualizaSistema);
    }


}
