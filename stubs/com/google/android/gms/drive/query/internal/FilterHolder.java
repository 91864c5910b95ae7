/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.drive.query.internal;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.ValorParcelable;

/** A query filter, kept as a Bundle. */
public class FilterHolder extends ValorParcelable<Bundle> {
    public static final Parcelable.Creator<FilterHolder> CREATOR = creador(FilterHolder::new, FilterHolder[]::new);

    public FilterHolder(Bundle valor) {
        super(valor);
    }
}
