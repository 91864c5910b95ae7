/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.ValorParcelable;

/** Rows of data, kept as a Bundle. */
public class DataHolder extends ValorParcelable<Bundle> {
    public static final Parcelable.Creator<DataHolder> CREATOR = creador(DataHolder::new, DataHolder[]::new);

    public DataHolder(Bundle valor) {
        super(valor);
    }
}
