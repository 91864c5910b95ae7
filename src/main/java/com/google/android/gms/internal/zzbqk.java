/*
 * Rebuilds a zzbqj from a Parcel by scanning fields up to the end offset from zzbek.zzd and
 * keeping the MetadataBundle stored under field id 2.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

public final class zzbqk implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    MetadataBundle metadataBundle = null;
    int end = zzbek.zzd(parcel);
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Masking with 0xFFFF keeps only the header's low half, so a header of 0x00100002 selects
      // case 2.
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          metadataBundle = zzbek.zza(parcel, header, MetadataBundle.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    return new zzbqj(metadataBundle);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbqj[size];
  }
}
