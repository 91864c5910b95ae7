package com.google.android.gms.internal;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.drive.DriveId;
import com.google.protobuf.nano.MessageNano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Los creadores de src/main/java leen el formato "safe parcel" a través del sustituto zzbek; zzbsb va y vuelve. */
@RunWith(RobolectricTestRunner.class)
public class GmsStandInTest {

    /** Abre un campo con encabezado largo (tamaño en el siguiente int) y regresa dónde empieza su contenido. */
    private static int abre(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void cierra(Parcel parcel, int inicio) {
        int fin = parcel.dataPosition();
        parcel.setDataPosition(inicio - 4);
        parcel.writeInt(fin - inicio);
        parcel.setDataPosition(fin);
    }

    private static void entero(Parcel parcel, int id, int valor) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(valor);
    }

    @Test
    public void losCreadoresLeenSusCamposYSaltanLosDesconocidos() {
        Parcel parcel = Parcel.obtain();
        int objeto = abre(parcel, 20293);
        int campo = abre(parcel, 2);
        new DriveId("recurso-1").writeToParcel(parcel, 0);
        cierra(parcel, campo);
        entero(parcel, 3, 7);
        parcel.writeInt((8 << 16) | 9);
        parcel.writeLong(-1L);
        entero(parcel, 4, 9);
        cierra(parcel, objeto);
        parcel.setDataPosition(0);
        zzbqu leido = (zzbqu) new zzbqv().createFromParcel(parcel);
        assertEquals("recurso-1", leido.driveId.valor);
        assertEquals(7, leido.valor3);
        assertEquals(9, leido.valor4);

        parcel = Parcel.obtain();
        objeto = abre(parcel, 20293);
        entero(parcel, 2, 1);
        cierra(parcel, objeto);
        parcel.setDataPosition(0);
        assertTrue(((zzbqi) new zzbqn().createFromParcel(parcel)).bandera);

        parcel = Parcel.obtain();
        objeto = abre(parcel, 20293);
        campo = abre(parcel, 2);
        parcel.writeStringList(Arrays.asList("a", "b"));
        cierra(parcel, campo);
        cierra(parcel, objeto);
        parcel.setDataPosition(0);
        assertEquals(Arrays.asList("a", "b"), ((zzbqo) new zzbqp().createFromParcel(parcel)).lista);
    }

    @Test(expected = BadParcelableException.class)
    public void unEncabezadoDeObjetoAjenoSeRechaza() {
        Parcel parcel = Parcel.obtain();
        entero(parcel, 2, 1);
        parcel.setDataPosition(0);
        new zzbqn().createFromParcel(parcel);
    }

    @Test
    public void zzbsbSeEscribeYSeLeeIgualConservandoCamposDesconocidos() throws Exception {
        zzbsb mensaje = new zzbsb();
        mensaje.sequenceNumber = 42L;
        mensaje.zzgph = -3L;
        mensaje.zzgpi = 1L << 40;
        byte[] bytes = MessageNano.toByteArray(mensaje);
        zzbsb leido = MessageNano.mergeFrom(new zzbsb(), bytes);
        assertEquals(mensaje, leido);
        assertEquals(mensaje.hashCode(), leido.hashCode());

        byte[] conDesconocido = Arrays.copyOf(bytes, bytes.length + 2);
        conDesconocido[bytes.length] = (9 << 3);
        conDesconocido[bytes.length + 1] = 5;
        zzbsb extendido = MessageNano.mergeFrom(new zzbsb(), conDesconocido);
        assertEquals(42L, extendido.sequenceNumber);
        assertTrue(!extendido.equals(leido));
        assertArrayEquals(conDesconocido, MessageNano.toByteArray(extendido));
    }
}
