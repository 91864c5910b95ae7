/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Rows of data, kept as a Bundle. */
public class DataHolder implements Parcelable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel parcel) {
            return new DataHolder(parcel.readBundle());
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    public final android.os.Bundle valor;

    public DataHolder(android.os.Bundle valor) {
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
