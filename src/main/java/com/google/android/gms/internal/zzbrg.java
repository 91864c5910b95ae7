/*
 * Rebuilds a zzbrf from a Parcel by decoding the zzboz stored in field 2 through zzboz.CREATOR and
 * skipping every other field id via zzbek.zzb.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbrg implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    zzboz payloadBundle = null;
    int end = zzbek.zzd(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          payloadBundle = zzbek.zza(parcel, header, zzboz.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // payloadBundle is null if field 2 never appeared.
    return new zzbrf(payloadBundle);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbrf[size];
  }
}
