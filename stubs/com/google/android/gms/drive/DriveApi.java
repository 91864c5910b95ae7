/*
 * Stand-in (stubs/) for a Google Play services type that no registry serves at a version with
 * these names; written from the calls in src/main/java/com/google/android/gms/internal.
 */
package com.google.android.gms.drive;

public interface DriveApi {
    /** The result of opening a file's contents. */
    interface DriveContentsResult {
    }
}
