/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

/** A file's contents. */
public class zzblv {
    public final Object contenido;

    public zzblv(Object contenido) {
        this.contenido = contenido;
    }
}
