/*
 * Handles alarm broadcasts and the device boot broadcast. On boot it reads the database and
 * registers an Alarma again for every active vaccine and reminder that still has a date. Other
 * broadcasts are sorted by their "tipoAlarma" extra: a vaccine alarm opens VacunaActivity, and
 * anything else builds a reminder notification from the sim_recordatorio_alarma row and its parent
 * sim_recordatorio row. reactivaAlarmas and getNotificacionRecordatorio each open their own
 * Conexion and close it before returning.
 */
package sim.salud.miVacuna.modelo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import sim.salud.miVacuna.R;
import sim.salud.miVacuna.RecordatorioActivity;
import sim.salud.miVacuna.VacunaActivity;
import sim.salud.miVacuna.db.Conexion;

public class GestionaTarea extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The boot broadcast carries no alarm extras, so it is checked first; every other intent
        // is treated as an alarm that has fired.
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()))
        {
            reactivaAlarmas(context);
        }
        else
        {
            Bundle bundle = intent.getExtras();
            // Stays 0 when there are no extras, and Bundle.getInt also returns 0 for a missing
            // key, so both cases end at the return below.
            int tipoAlarma = 0;
            if (bundle != null) {
                tipoAlarma = bundle.getInt("tipoAlarma");
            }
            if (tipoAlarma <= 0)
                return;

            // Any positive type other than the vaccine type is handled as a reminder; bundle
            // cannot be null on this path, because tipoAlarma only becomes positive after it is
            // read from a non-null bundle.
            if (tipoAlarma == Alarma.tipoAlarmaVacuna) {
                getAlarmaVacuna(context);
            } else {
                // tablaSimId must be a sim_recordatorio_alarma id, because
                // getNotificacionRecordatorio looks up that table by it.
                getNotificacionRecordatorio(context, bundle.getInt("tablaSimId"));
            }
        }
    }//onReceive

    /**
     * Rebuilds alarms after a reboot: vaccines with alarma=1, and reminders whose status is
     * neither applied nor cancelled, both limited to active rows with a non-null date.
     */
    private void reactivaAlarmas(Context context)
    {
        Conexion conexion = new Conexion(context);
        List<SimNeonatoVacuna> listaVacuna = (List<SimNeonatoVacuna>)conexion.getListaTablaQuery("select * from sim_neonato_vacuna where alarma=1 and fecha_alarma is not null and activo=1",
                new SimNeonatoVacuna(), null);
        for(SimNeonatoVacuna vacuna:listaVacuna)
        {
            SimFechaAlarma fechaAlarma = new SimFechaAlarma(vacuna.getFechaAlarma());
            // Rows whose stored date gives no calendar are skipped, so a bad date never reaches
            // Alarma.
            if(fechaAlarma.getCalendario()==null)
                continue;
            // The vaccine row id serves both as the alarm id and as the table id.
            new Alarma(vacuna.getSimNeonatoVacunaId(), fechaAlarma, context, Alarma.accionAlarmaAgrega, Alarma.tipoAlarmaVacuna, vacuna.getSimNeonatoVacunaId());
        }

        // excluye los recordatorios con estatus 1 y 3
        String[] parametros = {String.valueOf(SimRecordatorioAlarma.estatusAplicado), String.valueOf(SimRecordatorioAlarma.estatusCancelado)};
        // The two parameters fill the two ? placeholders in order.
        List<SimRecordatorioAlarma> listaRecordatorioAlarma = (List<SimRecordatorioAlarma>)conexion.getListaTablaQuery("select * from sim_recordatorio_alarma where activo=1 and fecha_recordatorio is not null and estatus not in (?,?)",
                new SimRecordatorioAlarma(), parametros);

        for(SimRecordatorioAlarma recordatorioAlarma:listaRecordatorioAlarma)
        {
            SimFechaAlarma fechaAlarma = new SimFechaAlarma(recordatorioAlarma.getFechaRecordatorio());
            if(fechaAlarma.getCalendario()==null)
                continue;
            // Reminders use their stored alarma id as the alarm id and their own row id as the
            // table id, which comes back later as tablaSimId.
            new Alarma(recordatorioAlarma.getAlarmaId(), fechaAlarma, context, Alarma.accionAlarmaAgrega, Alarma.tipoAlarmaRecordatorio, recordatorioAlarma.getSimRecordatorioAlarmaId());
        }

        // The one connection serves both queries, so it is closed only after both loops.
        conexion.closeDB();
    }

    /**
     * Loads the alarm row by id, then its active parent reminder, and builds the text from
     * tipoRecordatorio. The notification is still posted with an empty message when the parent is
     * missing or the type matches none of the three.
     */
    protected void getNotificacionRecordatorio(Context context, int tablaSimId)
    {
        String msgRecordatorio = "";
        Conexion conexion = new Conexion(context);
        SimRecordatorioAlarma recordatorioAlarma;
        SimRecordatorio recordatorio;
        List<SimRecordatorioAlarma> listaRecordatorio = (List<SimRecordatorioAlarma>)conexion.getListaTablaQuery("select * from sim_recordatorio_alarma where sim_recordatorio_alarma_id=" + tablaSimId,
                                                                                                                               new SimRecordatorioAlarma(), null);
        if(listaRecordatorio.size()>0)
        {
            recordatorioAlarma = listaRecordatorio.get(0);
            String[] parametros = { String.valueOf(recordatorioAlarma.getSimRecordatorioId()) };
            List<SimRecordatorio> listaResultado = (List<SimRecordatorio>)conexion.getListaTablaQuery("select * from sim_recordatorio where sim_recordatorio_id=? and activo=1",
                                                                                                                    new SimRecordatorio(), parametros);
            if(listaResultado.size()>0) {
                recordatorio = listaResultado.get(0);
                // Example for the medication type: "<strMedicamento>: <strAdministrar> <cantidad>,
                // <nombreRecordatorio>."
                int tipoMsg = recordatorioAlarma.getTipoRecordatorio();
                if (tipoMsg == RecordatorioActivity.tipoRecordatorioMedicamento)
                    msgRecordatorio = context.getString(R.string.strMedicamento) + ": " + context.getString(R.string.strAdministrar) + " " + recordatorioAlarma.getCantidad() + ", " +
                            recordatorio.getNombreRecordatorio() + ".";
                else if (tipoMsg == RecordatorioActivity.tipoRecordatorioAlimento)
                    msgRecordatorio = context.getString(R.string.strAlimentos) + ": " + context.getString(R.string.strCantidad) + " " + recordatorioAlarma.getCantidad() + ", " +
                            recordatorio.getNombreRecordatorio() + ".";
                else if (tipoMsg == RecordatorioActivity.tipoRecordatorioOtro)
                    msgRecordatorio = context.getString(R.string.strRecordatorio) + ": " + recordatorio.getNombreRecordatorio();
            }

            String title = context.getResources().getString(R.string.app_name);
            // The notification id is the reminder's alarma id, and the type goes along as a
            // string.
            new SimNotificacion(listaRecordatorio.get(0).getAlarmaId(), title, msgRecordatorio, "", context, RecordatorioActivity.class,
                                                               String.valueOf(recordatorioAlarma.getTipoRecordatorio()));
        }

        conexion.closeDB();
    }//getNotificacionRecordatorio


    /**
     * Opens VacunaActivity with esAlarma=true; FLAG_ACTIVITY_NEW_TASK is needed because a
     * receiver's context is not an Activity.
     */
    private void getAlarmaVacuna(Context context)
    {
        Intent intent = new Intent(context.getApplicationContext(), VacunaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle b = new Bundle();
        b.putSerializable("esAlarma", true);
        intent.putExtras(b);

        context.startActivity(intent);
    }
}
