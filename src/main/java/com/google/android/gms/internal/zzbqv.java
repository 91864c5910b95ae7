/*
 * Rebuilds a zzbqu from a Parcel: field 2 is a DriveId, and fields 3 and 4 are ints, both read
 * with zzbek.zzg.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

public final class zzbqv implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The int locals start at 0 and keep that value when their field is absent.
    int field3Value = 0;
    DriveId driveId = null;
    int end = zzbek.zzd(parcel);
    int field4Value = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          driveId = zzbek.zza(parcel, header, DriveId.CREATOR);
          break;
        case 3:
          field3Value = zzbek.zzg(parcel, header);
          break;
        case 4:
          field4Value = zzbek.zzg(parcel, header);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // The ints are passed in field order, 3 then 4, even though the locals are declared out of
    // that order.
    return new zzbqu(driveId, field3Value, field4Value);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqu[size];
  }
}
