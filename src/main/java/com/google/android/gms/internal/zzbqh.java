/*
 * Rebuilds a zzbqg from a Parcel, keeping only the DataHolder in field 2 and passing every other
 * field id to zzbek.zzb.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class zzbqh implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    DataHolder dataHolder = null;
    int end = zzbek.zzd(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          dataHolder = zzbek.zza(parcel, header, DataHolder.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // If field 2 never appears, the zzbqg is built with a null DataHolder; if it repeats, the last
    // one wins.
    return new zzbqg(dataHolder);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqg[size];
  }
}
