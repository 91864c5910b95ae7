/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;
import java.util.function.IntFunction;

/** Base of the Parcelable types the creators read through CREATOR: each carries one plain value. */
public abstract class ValorParcelable<V> implements Parcelable {
    public final V valor;

    protected ValorParcelable(V valor) {
        this.valor = valor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes one plain value, where the real types write safe-parcel fields.
        parcel.writeValue(valor);
    }

    @SuppressWarnings("unchecked")
    protected static <V, T> Parcelable.Creator<T> creador(Function<V, T> crea, IntFunction<T[]> arreglo) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                return crea.apply((V) parcel.readValue(ValorParcelable.class.getClassLoader()));
            }

            @Override
            public T[] newArray(int size) {
                return arreglo.apply(size);
            }
        };
    }
}
