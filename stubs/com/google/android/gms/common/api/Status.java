/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.common.api;

/** The status of a call; zzfky is success. */
public final class Status {
    public static final Status zzfky = new Status(0);

    public final int codigo;

    public Status(int codigo) {
        this.codigo = codigo;
    }
}
