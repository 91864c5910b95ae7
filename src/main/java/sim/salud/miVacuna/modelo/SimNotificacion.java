/*
 * Builds and posts one system notification as soon as an instance is constructed, so no method has
 * to be called afterwards. The constructor stores the texts, the target activity and the auxiliary
 * value. getNotificacion then assembles a builder whose tap opens that activity, and
 * triggerNotification posts it through the manager that getNotificationManager returns. On Android
 * 8.0 and later that manager first registers the channel with id "1", the same id the builder
 * uses, so the notification has a channel to post to.
 */
package sim.salud.miVacuna.modelo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import sim.salud.miVacuna.R;
import sim.salud.miVacuna.RecordatorioActivity;

public class SimNotificacion {

    private int notificacionId;
    private String titulo;
    private String subtitulo;
    private String info;
    private Context context;
    private Class actividad;
    private String variableAux;

    /**
     * Posting happens inside the constructor. NotificationManager.notify keys notifications by id,
     * so a new object with the notificacionId of a notification still on screen replaces it.
     */
    public SimNotificacion(int notificacionId, String titulo, String subtitulo, String info, Context context, Class actividad, String variableAux) {
        this.notificacionId =  notificacionId;
        this.titulo = titulo;
        this.subtitulo = subtitulo;
        this.info = info;
        this.context = context;
        this.actividad = actividad;
        this.variableAux = variableAux;

        triggerNotification(getNotificacion());
    }

    private NotificationCompat.Builder getNotificacion() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");
        Intent intent = new Intent(context, this.actividad);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Only the reminder screen gets the extra, and only when UtilSIM.esCadenaObligatoria
        // accepts variableAux. The value is stored under the key "seleccionTipoRecordatorio".
        if(actividad.equals(RecordatorioActivity.class)) {
            if (UtilSIM.esCadenaObligatoria(variableAux)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("seleccionTipoRecordatorio", variableAux);
                intent.putExtras(bundle);
            }
        }

        // notificacionId also serves as the request code, so different ids give separate pending
        // intents. With FLAG_UPDATE_CURRENT, a repeated id overwrites the extras of the existing
        // pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, notificacionId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The vibration pattern lists milliseconds that alternate between waiting and vibrating,
        // starting with a wait: 1 s pause, 1 s buzz, 1 s pause, 1 s buzz, 1 s pause. On Android
        // 8.0 and later the channel's settings decide sound, vibration and importance, not these
        // per-notification values.
        builder.setSmallIcon(R.drawable.cartilla)
                .setTicker(titulo)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[] {1000, 1000, 1000, 1000, 1000})
                .setContentTitle(titulo)
                .setContentText(subtitulo)
                .setContentInfo(info)
                .setLargeIcon(null)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        return builder;
    }

    private void triggerNotification(NotificationCompat.Builder notificationBuilder) {
        NotificationManager notificationManager = getNotificationManager();
        notificationManager.notify(notificacionId, notificationBuilder.build());
    }

    private NotificationManager getNotificationManager() {
        NotificationManager notificationManager;

        // createNotificationChannel runs on every post, which is harmless because registering an
        // existing channel id again does not create a second channel. The app name string is used
        // as both the channel name and its description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = context.getString(R.string.app_name);
            String description = context.getString(R.string.app_name);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("1", name, importance);
            mChannel.setDescription(description);

            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        } else {
            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }
}
