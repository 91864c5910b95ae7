/*
 * Rebuilds a zzbqe from a Parcel by reading id-tagged fields up to the end offset from zzbek.zzd,
 * taking a DataHolder from field 2 and a boolean from field 3.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

public final class zzbqf implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    DataHolder dataHolder = null;
    int end = zzbek.zzd(parcel);
    boolean flag = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header select the field; ids with no case go to zzbek.zzb.
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          dataHolder = zzbek.zza(parcel, header, DataHolder.CREATOR);
          break;
        case 3:
          flag = zzbek.zzc(parcel, header);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // Absent fields arrive as null or false, and a repeated field keeps its last value.
    return new zzbqe(dataHolder, flag);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqe[size];
  }
}
