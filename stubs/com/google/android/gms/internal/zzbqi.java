/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbqi {
    public final boolean bandera;

    public zzbqi(boolean bandera) {
        this.bandera = bandera;
    }
}
