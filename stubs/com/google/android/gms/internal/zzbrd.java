/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import com.google.android.gms.drive.DriveId;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbrd {
    public final DriveId driveId;
    public final int valor3;
    public final com.google.android.gms.drive.events.zzp parametros;

    public zzbrd(DriveId driveId, int valor3, com.google.android.gms.drive.events.zzp parametros) {
        this.driveId = driveId;
        this.valor3 = valor3;
        this.parametros = parametros;
    }
}
