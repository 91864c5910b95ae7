/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import java.util.ArrayList;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbrk {
    public final ArrayList<String> lista;

    public zzbrk(ArrayList<String> lista) {
        this.lista = lista;
    }
}
