/*
 * Rebuilds a zzbqx from a Parcel holding four optional fields: a String (id 2), a String array (id
 * 3), a DriveId (id 4) and a FilterHolder (id 5).
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.query.internal.FilterHolder;

public final class zzbqy implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    DriveId driveId = null;
    FilterHolder filterHolder = null;
    int end = zzbek.zzd(parcel);
    String[] strings = null;
    String text = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Each header's low 16 bits choose the case; ids outside 2 to 5 are passed to zzbek.zzb, and
      // the loop then reads the next header.
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          text = zzbek.zzq(parcel, header);
          break;
        case 3:
          strings = zzbek.zzaa(parcel, header);
          break;
        case 4:
          driveId = zzbek.zza(parcel, header, DriveId.CREATOR);
          break;
        case 5:
          filterHolder = zzbek.zza(parcel, header, FilterHolder.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // Arguments follow field id order 2 to 5, and missing fields are null.
    return new zzbqx(text, strings, driveId, filterHolder);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqx[size];
  }
}
