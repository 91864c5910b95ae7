/*
 * Stand-in (stubs/) for a protobuf-nano base type of Google Play services, written from the calls in zzbsb;
 * the encoding is handed on to the served com.google.protobuf.nano:protobuf-javanano.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.FieldArray;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/** Base of the messages: keeps the unknown fields in zzphm and joins zza/zzo to MessageNano. */
public abstract class zzfhm<M extends zzfhm<M>> extends ExtendableMessageNano<M> implements zzfhs {
    protected FieldArray zzphm;
    protected volatile int zzpaw = -1;

    /** Keeps a field the message does not know; false for an end-group tag. */
    protected final boolean zza(zzfhj entrada, int tag) throws IOException {
        unknownFieldData = zzphm;
        boolean guardado = storeUnknownField(entrada.entrada, tag);
        zzphm = unknownFieldData;
        return guardado;
    }

    public void zza(zzfhk salida) throws IOException {
        unknownFieldData = zzphm;
        super.writeTo(salida.salida);
    }

    protected int zzo() {
        unknownFieldData = zzphm;
        return super.computeSerializedSize();
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano entrada) throws IOException {
        return (MessageNano) zza(new zzfhj(entrada));
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano salida) throws IOException {
        zza(new zzfhk(salida));
    }

    @Override
    protected final int computeSerializedSize() {
        return zzo();
    }
}
