/*
 * Screen and receiver tests for reminders. Saving a reminder creates one dose row and one alarm
 * for each dose time. The list tab groups the doses and lets each be applied on a chosen date or
 * cancelled. The GestionaTarea receiver posts notifications, reschedules alarms after boot and
 * opens the vaccine screen. An active baby is registered before each test, and the alarm manager's
 * shadow is kept so tests can count or fire scheduled alarms.
 */
package sim.salud.miVacuna;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.modelo.Alarma;
import sim.salud.miVacuna.modelo.GestionaTarea;
import sim.salud.miVacuna.modelo.SimEditText;
import sim.salud.miVacuna.modelo.SimNeonato;
import sim.salud.miVacuna.modelo.SimNeonatoVacuna;
import sim.salud.miVacuna.modelo.SimRecordatorio;
import sim.salud.miVacuna.modelo.SimRecordatorioAlarma;
import sim.salud.miVacuna.modelo.UtilSIM;
import sim.salud.miVacuna.widget.FilaNotificacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordatorioTest extends PruebaBase {
    /**
     * Shared application context for system services, broadcasts and database connections.
     */
    private final Context contexto = RuntimeEnvironment.getApplication();
    /**
     * Alarm manager shadow, used to read the scheduled alarms and to fire them.
     */
    private ShadowAlarmManager alarmas;
    private SimNeonato neonato;

    @Before
    public void preparaBebe() {
        // Kept so that a vaccine dose can be linked to this baby's id.
        neonato = bebeActivo("Ana", "20250101");
        alarmas = shadowOf((AlarmManager) contexto.getSystemService(Context.ALARM_SERVICE));
    }

    /** Guarda en la pestaña Registrar un recordatorio del tipo dado, cada 8 horas durante 2 días, a las 04:00. */
    private static void guardaRecordatorio(RecordatorioActivity recordatorio, int tipo, String nombre) {
        ((Spinner) recordatorio.findViewById(R.id.sTipoRecordatorio)).setSelection(tipo);
        // Lets the type spinner's selection take effect before the fields are filled, since the
        // type changes which fields the form shows.
        espera();
        ((EditText) recordatorio.findViewById(R.id.txtNombre)).setText(nombre);
        if (tipo != RecordatorioActivity.tipoRecordatorioOtro) // "Otro" no pide cantidad: quita su campo
            ((EditText) recordatorio.findViewById(R.id.txtTomar)).setText("5");
        ((EditText) recordatorio.findViewById(R.id.txtFrecuencia)).setText("8");
        ((EditText) recordatorio.findViewById(R.id.txtPeriodo)).setText("2");
        ((Spinner) recordatorio.findViewById(R.id.lstHora)).setSelection(4);
        ((Spinner) recordatorio.findViewById(R.id.lstMinutos)).setSelection(0);
        // Hour position 4 with minute position 0 gives the 04:00 start. Every 8 hours over 2 days
        // makes 48/8 = 6 doses: 04:00, 12:00 and 20:00 on each day.
        clic(recordatorio.findViewById(R.id.btnAceptar));
    }

    /** Un medicamento cada 8 horas durante 2 días, desde hoy a las 04:00. */
    private RecordatorioActivity registraMedicamento() {
        RecordatorioActivity recordatorio = inicia(RecordatorioActivity.class);
        guardaRecordatorio(recordatorio, RecordatorioActivity.tipoRecordatorioMedicamento, "Amoxicilina");
        return recordatorio;
    }

    private static List<SimRecordatorioAlarma> tomas() {
        // Ordered by fecha_recordatorio, whose text is the day as yyyyMMdd followed by HHmm, so
        // text order is time order and index-based assertions follow the schedule.
        return consulta("select * from sim_recordatorio_alarma order by fecha_recordatorio", new SimRecordatorioAlarma());
    }

    private static FilaNotificacion fila(RecordatorioActivity pantalla, int lista) {
        // Child 1 is the first dose row of the list, because child 0 is not a dose row.
        return (FilaNotificacion) ((LinearLayout) pantalla.findViewById(lista)).getChildAt(1);
    }

    @Test
    public void unMedicamentoProgramaSusTomasQueSeListanAplicanYCancelan() {
        RecordatorioActivity recordatorio = registraMedicamento();
        assertEquals(1, consulta("select * from sim_recordatorio", new SimRecordatorio()).size());
        List<SimRecordatorioAlarma> tomas = tomas();
        // Six doses, and each one gets its own scheduled alarm.
        assertEquals(6, tomas.size());
        assertTrue(tomas.get(0).getFechaRecordatorio().endsWith("0400"));
        // The third dose is 04:00 plus two 8-hour steps, which is 20:00.
        assertTrue(tomas.get(2).getFechaRecordatorio().endsWith("2000"));
        assertEquals(6, alarmas.getScheduledAlarms().size());

        ((TabHost) recordatorio.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Tab 1 is the list tab; once it settles, each of the morning, afternoon and night lists
        // holds two children.
        espera();
        for (int lista : new int[]{R.id.listaNotificacion, R.id.listaNotificacionTarde, R.id.listaNotificacionNoche})
            assertEquals(2, ((LinearLayout) recordatorio.findViewById(lista)).getChildCount());
        // The dose in the afternoon list is the 12:00 one.
        assertEquals("12:00", fila(recordatorio, R.id.listaNotificacionTarde).getHora().getText().toString());
        assertEquals("Amoxicilina", fila(recordatorio, R.id.listaNotificacion).getNombre().getText().toString());

        // Child 0 of the apply area marks the dose as given, and its dialog asks for the date.
        clic(fila(recordatorio, R.id.listaNotificacion).getLayoutAplicar().getChildAt(0));
        Dialog dialogo = ultimoDialogo();
        // The date field is child 1 of the first cell in the dialog's first row.
        LinearLayout campoFecha = (LinearLayout) ((TableRow) ((TableLayout) dialogo.findViewById(R.id.tablaWidget)).getChildAt(0)).getChildAt(0);
        Calendar ayer = Calendar.getInstance();
        ayer.add(Calendar.DAY_OF_MONTH, -1);
        eligeFecha((SimEditText) campoFecha.getChildAt(1), ayer.get(Calendar.YEAR), ayer.get(Calendar.MONTH), ayer.get(Calendar.DAY_OF_MONTH));
        clic(dialogo.findViewById(R.id.btnDAceptar));
        assertEquals(SimRecordatorioAlarma.estatusAplicado, tomas().get(0).getEstatus());
        // The applied time keeps the dose's 04:00 but takes the chosen day, yesterday.
        assertEquals(UtilSIM.getFechaInt_yyyyMMdd(ayer.getTime()) + "0400", tomas().get(0).getFechaAplicado());

        // Child 1 cancels the afternoon dose once the user confirms.
        clic(fila(recordatorio, R.id.listaNotificacionTarde).getLayoutAplicar().getChildAt(1));
        confirma();
        assertEquals(SimRecordatorioAlarma.estatusCancelado, tomas().get(1).getEstatus());
        assertEquals(SimRecordatorioAlarma.estatusATiempo, tomas().get(2).getEstatus());
        // Applying and cancelling each remove that dose's alarm, so 6 − 2 = 4 remain, while the
        // third dose stays on time.
        assertEquals(4, alarmas.getScheduledAlarms().size());
    }

    @Test
    public void trasGuardarLaFechaDelFormularioVuelveAHoy() {
        RecordatorioActivity recordatorio = inicia(RecordatorioActivity.class);
        Calendar manana = Calendar.getInstance();
        manana.add(Calendar.DAY_OF_MONTH, 1);
        eligeFecha((SimEditText) recordatorio.findViewById(R.id.txtFecha),
                manana.get(Calendar.YEAR), manana.get(Calendar.MONTH), manana.get(Calendar.DAY_OF_MONTH));
        // Papilla is saved with the picked date, tomorrow.
        guardaRecordatorio(recordatorio, RecordatorioActivity.tipoRecordatorioAlimento, "Papilla");
        // Baño, saved right after, starts today, because the form's date resets after each save.
        guardaRecordatorio(recordatorio, RecordatorioActivity.tipoRecordatorioOtro, "Baño");
        List<SimRecordatorio> guardados = consulta("select * from sim_recordatorio order by sim_recordatorio_id", new SimRecordatorio());
        assertEquals(UtilSIM.getFechaInt_yyyyMMdd(manana.getTime()) + "0400", guardados.get(0).getFechaInicio());
        assertEquals(UtilSIM.getFechaInt_yyyyMMdd(new Date()) + "0400", guardados.get(1).getFechaInicio());
    }

    @Test
    public void cadaAvisoAbreLaListaDeSuTipo() {
        // Six medication doses plus six for Baño, since both reminders use the same frequency and
        // period.
        guardaRecordatorio(registraMedicamento(), RecordatorioActivity.tipoRecordatorioOtro, "Baño");
        List<SimRecordatorioAlarma> tomas = tomas();
        // Sends the reminder alarm broadcast for each dose, as its scheduled alarm would.
        for (SimRecordatorioAlarma toma : tomas)
            contexto.sendBroadcast(new Intent(contexto, GestionaTarea.class).putExtra("tipoAlarma", Alarma.tipoAlarmaRecordatorio).putExtra("tablaSimId", toma.getSimRecordatorioAlarmaId()));
        espera();
        NotificationManager avisos = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
        for (SimRecordatorioAlarma toma : tomas) {
            // Each notification is posted under the dose's alarmaId.
            Notification aviso = shadowOf(avisos).getNotification(toma.getAlarmaId());
            // Tapping the notification opens the list for the dose's own reminder type, which is
            // passed as a string extra.
            assertEquals(String.valueOf(toma.getTipoRecordatorio()),
                    shadowOf(aviso.contentIntent).getSavedIntent().getStringExtra("seleccionTipoRecordatorio"));
        }
    }

    @Test
    public void gestionaTareaNotificaReactivaYAbreLaCartilla() {
        registraMedicamento();
        // Fires the next scheduled alarm; its dose posts one notification.
        alarmas.fireAlarm(alarmas.peekNextScheduledAlarm());
        espera();
        List<Notification> avisos = shadowOf((NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, avisos.size());
        // The text combines the reminder type, the quantity 5 and the name.
        assertEquals("Medicamento: administrar 5, Amoxicilina.", shadowOf(avisos.get(0)).getContentText().toString());

        SimNeonatoVacuna dosis = new SimNeonatoVacuna();
        dosis.setSimNeonatoId(neonato.getSimNeonatoId());
        dosis.setSimVacunaId(-1);
        dosis.setAlarma(1);
        // The dose has its alarm flag set and an alarm time in the same yyyyMMddHHmm text form
        // used by the reminder rows.
        dosis.setFechaAlarma("203001011000");
        Conexion conexion = new Conexion(contexto);
        conexion.insertaRegistro("sim_neonato_vacuna", dosis);
        conexion.closeDB();
        // Clears every scheduled alarm, so the count below comes only from rescheduling at boot.
        ShadowAlarmManager.reset();
        contexto.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        espera();
        // Seven matches the six medication doses plus the one vaccine alarm.
        assertEquals(7, alarmas.getScheduledAlarms().size());

        Intent alarmaVacuna = new Intent(contexto, GestionaTarea.class).putExtra("tipoAlarma", Alarma.tipoAlarmaVacuna);
        // A vaccine alarm makes the receiver open the vaccine screen.
        contexto.sendBroadcast(alarmaVacuna);
        espera();
        Intent abierta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VacunaActivity.class.getName(), abierta.getComponent().getClassName());
        // Building VacunaActivity with that intent checks that the screen can set itself up from
        // it.
        Robolectric.buildActivity(VacunaActivity.class, abierta).setup();
    }
}
