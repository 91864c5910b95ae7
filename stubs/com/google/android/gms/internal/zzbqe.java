/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbqe {
    public final DataHolder datos;
    public final boolean bandera;

    public zzbqe(DataHolder datos, boolean bandera) {
        this.datos = datos;
        this.bandera = bandera;
    }
}
