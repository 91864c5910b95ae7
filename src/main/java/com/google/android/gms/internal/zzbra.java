/*
 * Rebuilds a zzbqz from a Parcel: two ints from fields 2 and 3, read with zzbek.zzg, and a boolean
 * from field 4.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbra implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The ints default to 0 and the boolean to false when their field is absent.
    int field2Value = 0;
    int end = zzbek.zzd(parcel);
    boolean flag = false;
    int field3Value = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          field2Value = zzbek.zzg(parcel, header);
          break;
        case 3:
          field3Value = zzbek.zzg(parcel, header);
          break;
        case 4:
          flag = zzbek.zzc(parcel, header);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // Argument order is field 2, field 3, then the flag.
    return new zzbqz(field2Value, field3Value, flag);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqz[size];
  }
}
