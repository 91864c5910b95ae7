/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.ParcelFileDescriptor;

/** Object that a Parcelable.Creator under src/main/java builds; keeps what its constructor gets. */
public class zzbqq {
    public final ParcelFileDescriptor descriptor;
    public final IBinder binder;
    public final String texto;

    public zzbqq(ParcelFileDescriptor descriptor, IBinder binder, String texto) {
        this.descriptor = descriptor;
        this.binder = binder;
        this.texto = texto;
    }
}
