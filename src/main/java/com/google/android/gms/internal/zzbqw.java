/*
 * Callback that completes a pending DriveContentsResult holder and forwards download progress to
 * an optional listener; the holder's result is set either from a zzbps event or from onError.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;

final class zzbqw extends zzbjv {
  private final com.google.android.gms.common.api.internal.zzn<DriveApi.DriveContentsResult> zzfzm;
  
  private final DriveFile.DownloadProgressListener zzgpa;
  
  zzbqw(com.google.android.gms.common.api.internal.zzn<DriveApi.DriveContentsResult> resultHolder, DriveFile.DownloadProgressListener listener) {
    this.zzfzm = resultHolder;
    this.zzgpa = listener;
  }
  
  @Override
  public final void zza(zzbps event) throws RemoteException {
    com.google.android.gms.common.api.internal.zzn<DriveApi.DriveContentsResult> holder = this.zzfzm;
    // A true zzgog gives a Status with code -1, otherwise Status.zzfky; the contents are wrapped
    // from event.zzglp.
    Status status = event.zzgog ? new Status(-1) : Status.zzfky;
    holder.setResult(new zzbkx(status, new zzblv(event.zzglp)));
  }
  
  @Override
  public final void zza(zzbpw event) throws RemoteException {
    // The listener may be null, in which case progress events are dropped.
    if (this.zzgpa != null)
      this.zzgpa.onProgress(event.zzgoj, event.zzgok); 
  }
  
  @Override
  public final void onError(Status status) throws RemoteException {
    // On error the result carries the given status and null contents.
    this.zzfzm.setResult(new zzbkx(status, null));
  }
}
