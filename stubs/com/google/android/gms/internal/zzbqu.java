/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import com.google.android.gms.drive.DriveId;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbqu {
    public final DriveId driveId;
    public final int valor3;
    public final int valor4;

    public zzbqu(DriveId driveId, int valor3, int valor4) {
        this.driveId = driveId;
        this.valor3 = valor3;
        this.valor4 = valor4;
    }
}
