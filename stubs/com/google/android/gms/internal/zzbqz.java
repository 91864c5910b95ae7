/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import android.os.Parcelable;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbqz {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zzbqz> CREATOR = new zzbra();

    public final int valor2;
    public final int valor3;
    public final boolean bandera;

    public zzbqz(int valor2, int valor3, boolean bandera) {
        this.valor2 = valor2;
        this.valor3 = valor3;
        this.bandera = bandera;
    }
}
