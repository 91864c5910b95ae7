/*
 * Stand-in (stubs/) for a protobuf-nano base type of Google Play services, written from the calls in zzbsb;
 * the encoding is handed on to the served com.google.protobuf.nano:protobuf-javanano.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

/** Writes the wire format. */
public final class zzfhk {
    final CodedOutputByteBufferNano salida;

    public zzfhk(CodedOutputByteBufferNano salida) {
        this.salida = salida;
    }

    public void zzaa(int campo, int valor) throws IOException {
        salida.writeInt32(campo, valor);
    }

    public void zzg(int campo, long valor) throws IOException {
        salida.writeSInt64(campo, valor);
    }

    public static int zzad(int campo, int valor) {
        return CodedOutputByteBufferNano.computeInt32Size(campo, valor);
    }

    public static int zzh(int campo, long valor) {
        return CodedOutputByteBufferNano.computeSInt64Size(campo, valor);
    }
}
