/*
 * Rebuilds a zzbrd from a Parcel: a DriveId from field 2, an int from field 3, and a nested
 * events.zzp value from field 4, decoded through that class's CREATOR.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

public final class zzbre implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int field3Value = 0;
    com.google.android.gms.drive.events.zzp driveEventParams = null;
    int end = zzbek.zzd(parcel);
    DriveId driveId = null;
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
          driveEventParams = zzbek.zza(parcel, header, com.google.android.gms.drive.events.zzp.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // Missing fields reach the constructor as null, 0 and null, in the order id 2, id 3, id 4.
    return new zzbrd(driveId, field3Value, driveEventParams);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbrd[size];
  }
}
