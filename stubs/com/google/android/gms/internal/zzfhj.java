/*
 * Stand-in (stubs/) for a protobuf-nano base type of Google Play services, written from the calls in zzbsb;
 * the encoding is handed on to the served com.google.protobuf.nano:protobuf-javanano.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

/** Reads the wire format. */
public final class zzfhj {
    final CodedInputByteBufferNano entrada;

    public zzfhj(CodedInputByteBufferNano entrada) {
        this.entrada = entrada;
    }

    public int zzctt() throws IOException {
        return entrada.readTag();
    }

    public int zzcui() throws IOException {
        return entrada.readInt32();
    }

    public long zzcun() throws IOException {
        return entrada.readRawVarint64();
    }
}
