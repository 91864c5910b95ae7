/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.common.api;

/** Declared by RegistraNeonatoActivity and never built there. */
public abstract class GoogleApiClient {
}
