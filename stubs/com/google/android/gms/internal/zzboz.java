/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** A payload, kept as a Bundle. */
public class zzboz implements Parcelable {
    public static final Parcelable.Creator<zzboz> CREATOR = new Parcelable.Creator<zzboz>() {
        @Override
        public zzboz createFromParcel(Parcel parcel) {
            return new zzboz(parcel.readBundle());
        }

        @Override
        public zzboz[] newArray(int size) {
            return new zzboz[size];
        }
    };

    public final android.os.Bundle valor;

    public zzboz(android.os.Bundle valor) {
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
