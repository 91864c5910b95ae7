/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.drive.events;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.ValorParcelable;

/** Event parameters, kept as a Bundle. */
public class zzp extends ValorParcelable<Bundle> {
    public static final Parcelable.Creator<zzp> CREATOR = creador(zzp::new, zzp[]::new);

    public zzp(Bundle valor) {
        super(valor);
    }
}
