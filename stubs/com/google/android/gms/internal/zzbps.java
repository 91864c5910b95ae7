/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

/** A contents response: the contents and whether they came from the cache. */
public class zzbps {
    public final Object zzglp;
    public final boolean zzgog;

    public zzbps(Object zzglp, boolean zzgog) {
        this.zzglp = zzglp;
        this.zzgog = zzgog;
    }
}
