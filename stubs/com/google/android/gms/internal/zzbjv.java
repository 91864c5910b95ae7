/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** Callbacks of the Drive service; zzbqw overrides the ones it handles. */
public abstract class zzbjv {
    public void zza(zzbps event) throws RemoteException {
    }

    public void zza(zzbpw event) throws RemoteException {
    }

    public void onError(Status status) throws RemoteException {
    }
}
