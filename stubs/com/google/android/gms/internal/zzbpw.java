/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

/** A download progress event: bytes downloaded and bytes expected. */
public class zzbpw {
    public final long zzgoj;
    public final long zzgok;

    public zzbpw(long zzgoj, long zzgok) {
        this.zzgoj = zzgoj;
        this.zzgok = zzgok;
    }
}
