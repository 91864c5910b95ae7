/*
 * Background task whose only work is calling BackupManager.dataChanged, so the backup service
 * knows it has new data. It always returns null, and onPostExecute does nothing.
 */
package sim.salud.miVacuna.modelo;

import android.app.backup.BackupManager;
import android.os.AsyncTask;

public class RecibeDatosSIM extends AsyncTask<String, Void, String>{
    AsyncRespuestaSIM asyncRespuestaSIM=null;
    /**
     * Must be non-null before execute, since doInBackground calls it without a check.
     */
    BackupManager mBackupManager;

    public RecibeDatosSIM(BackupManager pBackupManager)
    {
        super();
        mBackupManager = pBackupManager;
    }

    public AsyncRespuestaSIM getAsyncRespuestaSIM() {
        return asyncRespuestaSIM;
    }

    public void setAsyncRespuestaSIM(AsyncRespuestaSIM asyncRespuestaSIM) {
        this.asyncRespuestaSIM = asyncRespuestaSIM;
    }

    @Override
    protected String doInBackground(String... params) {
        //solo notifica al respaldo que hubo cambios
        mBackupManager.dataChanged();
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
    }
}
