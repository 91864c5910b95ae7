/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.drive.metadata.internal;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.ValorParcelable;

/** Metadata, kept as a Bundle. */
public class MetadataBundle extends ValorParcelable<Bundle> {
    public static final Parcelable.Creator<MetadataBundle> CREATOR = creador(MetadataBundle::new, MetadataBundle[]::new);

    public MetadataBundle(Bundle valor) {
        super(valor);
    }
}
