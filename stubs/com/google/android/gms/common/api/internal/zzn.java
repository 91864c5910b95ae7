/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.common.api.internal;

/** Holds the result a call hands in. */
public class zzn<R> {
    public R resultado;

    public void setResult(R resultado) {
        this.resultado = resultado;
    }
}
