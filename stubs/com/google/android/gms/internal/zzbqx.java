/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.query.internal.FilterHolder;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbqx {
    public final String texto;
    public final String[] cadenas;
    public final DriveId driveId;
    public final FilterHolder filtro;

    public zzbqx(String texto, String[] cadenas, DriveId driveId, FilterHolder filtro) {
        this.texto = texto;
        this.cadenas = cadenas;
        this.driveId = driveId;
        this.filtro = filtro;
    }
}
