/*
 * Stand-in (stubs/) for a protobuf-nano base type of Google Play services, written from the calls in zzbsb;
 * the encoding is handed on to the served com.google.protobuf.nano:protobuf-javanano.
 */
package com.google.android.gms.internal;

import java.io.IOException;

/** A message that can read itself. */
public interface zzfhs {
    zzfhs zza(zzfhj entrada) throws IOException;
}
