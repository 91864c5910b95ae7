/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.Parcelable;

/** A payload, kept as a Bundle. */
public class zzboz extends ValorParcelable<Bundle> {
    public static final Parcelable.Creator<zzboz> CREATOR = creador(zzboz::new, zzboz[]::new);

    public zzboz(Bundle valor) {
        super(valor);
    }
}
