/*
 * Rebuilds a zzbql from a Parcel, decoding its single nested zzbqz from field 2 through
 * zzbqz.CREATOR; zzbra is a creator that builds zzbqz values.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbqm implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    zzbqz pageParams = null;
    int end = zzbek.zzd(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          pageParams = zzbek.zza(parcel, header, zzbqz.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // pageParams stays null when field 2 is missing.
    return new zzbql(pageParams);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbql[size];
  }
}
