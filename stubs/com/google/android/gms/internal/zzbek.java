/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.function.Function;

/** Reads Google's "safe parcel" layout: each field header int holds the field id (low 16 bits) and its size. */
public final class zzbek {
    private static final int cabeceraObjeto = 20293;

    private zzbek() {
    }

    /** Size of the field whose header was just read: the high 16 bits, or the next int when they are 0xFFFF. */
    public static int zza(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Validates the object header and returns the position where the object ends. */
    public static int zzd(Parcel parcel) {
        int header = parcel.readInt();
        int size = zza(parcel, header);
        int inicio = parcel.dataPosition();
        int fin = inicio + size;
        if ((header & 0xFFFF) != cabeceraObjeto || fin < inicio || fin > parcel.dataSize())
            throw new BadParcelableException("Encabezado de objeto invalido: " + Integer.toHexString(header));
        return fin;
    }

    public static void zzb(Parcel parcel, int header) {
        int size = zza(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void zzaf(Parcel parcel, int fin) {
        if (parcel.dataPosition() != fin)
            throw new BadParcelableException("Se esperaba el fin del objeto en " + fin + " y se llego a " + parcel.dataPosition());
    }

    private static void tamanio(Parcel parcel, int header, int esperado) {
        int size = zza(parcel, header);
        if (size != esperado)
            throw new BadParcelableException("El campo " + (header & 0xFFFF) + " mide " + size + ", se esperaba " + esperado);
    }

    public static boolean zzc(Parcel parcel, int header) {
        tamanio(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static int zzg(Parcel parcel, int header) {
        tamanio(parcel, header, 4);
        return parcel.readInt();
    }

    /** Reads a variable-size field with the given reader, or null when it is empty, and leaves the position at its end. */
    private static <T> T lee(Parcel parcel, int header, Function<Parcel, T> lector) {
        int size = zza(parcel, header);
        int inicio = parcel.dataPosition();
        if (size == 0)
            return null;
        T valor = lector.apply(parcel);
        parcel.setDataPosition(inicio + size);
        return valor;
    }

    public static String zzq(Parcel parcel, int header) {
        return lee(parcel, header, Parcel::readString);
    }

    public static IBinder zzr(Parcel parcel, int header) {
        return lee(parcel, header, Parcel::readStrongBinder);
    }

    public static String[] zzaa(Parcel parcel, int header) {
        return lee(parcel, header, Parcel::createStringArray);
    }

    public static ArrayList<String> zzac(Parcel parcel, int header) {
        return lee(parcel, header, Parcel::createStringArrayList);
    }

    public static <T> T zza(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return lee(parcel, header, creator::createFromParcel);
    }

    public static <T> ArrayList<T> zzc(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return lee(parcel, header, p -> p.createTypedArrayList(creator));
    }
}
