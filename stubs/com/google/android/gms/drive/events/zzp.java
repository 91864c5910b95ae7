/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.drive.events;

import android.os.Parcel;
import android.os.Parcelable;

/** Event parameters, kept as a Bundle. */
public class zzp implements Parcelable {
    public static final Parcelable.Creator<zzp> CREATOR = new Parcelable.Creator<zzp>() {
        @Override
        public zzp createFromParcel(Parcel parcel) {
            return new zzp(parcel.readBundle());
        }

        @Override
        public zzp[] newArray(int size) {
            return new zzp[size];
        }
    };

    public final android.os.Bundle valor;

    public zzp(android.os.Bundle valor) {
        this.valor = valor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(valor);
    }
}
