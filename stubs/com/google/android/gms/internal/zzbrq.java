/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbrq {
    public final DriveId driveId;
    public final MetadataBundle metadatos;

    public zzbrq(DriveId driveId, MetadataBundle metadatos) {
        this.driveId = driveId;
        this.metadatos = metadatos;
    }
}
