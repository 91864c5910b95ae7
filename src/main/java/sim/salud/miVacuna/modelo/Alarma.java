/*
 * Schedules or cancels a single system alarm as soon as it is constructed. When the alarm fires,
 * it broadcasts to `GestionaTarea` with the alarm type and a table id as extras. The alarm id is
 * the request code that ties a cancel to the alarm that was set.
 */
package sim.salud.miVacuna.modelo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class Alarma {
    /**
     * Any action value other than `accionAlarmaAgrega` makes the constructor cancel.
     */
    public static final int accionAlarmaAgrega = 1;
    public static final int accionAlarmaCancela = 2;
    public static final int tipoAlarmaVacuna = 1;
    public static final int tipoAlarmaRecordatorio = 2;
    public static final int iniciarAlarmaRecordatorioId=20;

    private int tipoAlarma;
    private int alarmaId;
    private SimFechaAlarma fechaAlarma;
    private Context mcontext;
    private int tablaSimId;

    public Alarma(int pAlarmaId, SimFechaAlarma pfechaAlarma, Context pContext, int paccionAlarma, int ptipoAlarma, int ptablaSimId) {
        alarmaId = pAlarmaId;
        fechaAlarma = pfechaAlarma;
        mcontext = pContext;
        tipoAlarma= ptipoAlarma;
        tablaSimId=ptablaSimId;
        if (paccionAlarma == accionAlarmaAgrega) {
            agregaAlarma();
        } else {
            cancelarAlarma();
        }

    }

    private void agregaAlarma() {
        AlarmManager alarmManager = (AlarmManager) mcontext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mcontext, GestionaTarea.class);
        alarmIntent.putExtra("tipoAlarma", tipoAlarma);
        alarmIntent.putExtra("tablaSimId", tablaSimId);

        // The request code `alarmaId` identifies this PendingIntent; `FLAG_UPDATE_CURRENT` reuses
        // an existing one with the same code and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mcontext, alarmaId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // `RTC` uses wall-clock time and does not wake the device; the alarm is delivered when the
        // device is next awake.
        alarmManager.set(AlarmManager.RTC, fechaAlarma.getTimeInMillis(), pendingIntent);

    }

    private void cancelarAlarma() {

        AlarmManager alarmManager = (AlarmManager) mcontext.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(mcontext, GestionaTarea.class);
        // No extras are added, because PendingIntent matching ignores extras; the same component
        // and request code are enough to match the alarm set with this `alarmaId`.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mcontext, alarmaId, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pendingIntent);
    }
}
