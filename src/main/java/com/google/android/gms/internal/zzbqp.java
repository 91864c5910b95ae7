/*
 * Rebuilds a zzbqo from a Parcel, reading an ArrayList of String from field 2 with zzbek.zzac and
 * sending every other field id to zzbek.zzb.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class zzbqp implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    ArrayList<String> list = null;
    int end = zzbek.zzd(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          list = zzbek.zzac(parcel, header);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // The list is null, not empty, when field 2 is absent.
    return new zzbqo(list);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqo[size];
  }
}
