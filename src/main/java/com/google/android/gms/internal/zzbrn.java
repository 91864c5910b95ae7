/*
 * Rebuilds a zzbrm from a Parcel whose one known field, id 2, is a DriveId decoded with
 * DriveId.CREATOR; other ids go to zzbek.zzb.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

public final class zzbrn implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    DriveId driveId = null;
    int end = zzbek.zzd(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          driveId = zzbek.zza(parcel, header, DriveId.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // driveId is null if field 2 never appeared, and a repeated field 2 keeps the last value.
    return new zzbrm(driveId);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbrm[size];
  }
}
