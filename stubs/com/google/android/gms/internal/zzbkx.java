/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveApi;

/** The result of opening a file's contents. */
public class zzbkx implements DriveApi.DriveContentsResult {
    public final Status estado;
    public final zzblv contenido;

    public zzbkx(Status estado, zzblv contenido) {
        this.estado = estado;
        this.contenido = contenido;
    }
}
