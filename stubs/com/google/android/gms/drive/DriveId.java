/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.drive;

import android.os.Parcelable;

import com.google.android.gms.internal.ValorParcelable;

/** A Drive resource id. */
public class DriveId extends ValorParcelable<String> {
    public static final Parcelable.Creator<DriveId> CREATOR = creador(DriveId::new, DriveId[]::new);

    public DriveId(String valor) {
        super(valor);
    }
}
