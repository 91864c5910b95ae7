/*
 * Rebuilds a zzbqq from a Parcel carrying three optional fields: a ParcelFileDescriptor (id 2), an
 * IBinder (id 3) and a String (id 4), read in whatever order they appear up to the end offset from
 * zzbek.zzd.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class zzbqr implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    ParcelFileDescriptor parcelFileDescriptor = null;
    IBinder iBinder = null;
    int end = zzbek.zzd(parcel);
    String text = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          parcelFileDescriptor = zzbek.zza(parcel, header, ParcelFileDescriptor.CREATOR);
          break;
        case 3:
          iBinder = zzbek.zzr(parcel, header);
          break;
        case 4:
          text = zzbek.zzq(parcel, header);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    // Constructor argument order is descriptor, binder, text, matching ids 2 to 4; any absent
    // field is null.
    return new zzbqq(parcelFileDescriptor, iBinder, text);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqq[size];
  }
}
