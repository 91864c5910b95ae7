/*
 * Rebuilds a zzbrq from a Parcel: field 2 is a DriveId and field 3 a MetadataBundle, each decoded
 * with its class's CREATOR and each optional.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

public final class zzbrr implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    DriveId driveId = null;
    MetadataBundle metadataBundle = null;
    int end = zzbek.zzd(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Fields may arrive in either order, since each case stores only into its own local.
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          driveId = zzbek.zza(parcel, header, DriveId.CREATOR);
          break;
        case 3:
          metadataBundle = zzbek.zza(parcel, header, MetadataBundle.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // Absent fields are passed as null.
    return new zzbrq(driveId, metadataBundle);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbrq[size];
  }
}
