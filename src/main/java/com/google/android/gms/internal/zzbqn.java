/*
 * Rebuilds a zzbqi from a Parcel whose only recognised field, id 2, is a boolean read with
 * zzbek.zzc; all other ids go to zzbek.zzb.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbqn implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    boolean flag = false;
    int end = zzbek.zzd(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          flag = zzbek.zzc(parcel, header);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // A parcel without field 2 yields a zzbqi built with false.
    return new zzbqi(flag);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqi[size];
  }
}
