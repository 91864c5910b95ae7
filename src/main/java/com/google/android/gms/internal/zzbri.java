/*
 * Rebuilds a zzbrh from a Parcel: field 2 is a single DriveId and field 3 a list of DriveIds read
 * with DriveId.CREATOR.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import java.util.ArrayList;

public final class zzbri implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    ArrayList<DriveId> list = null;
    int end = zzbek.zzd(parcel);
    DriveId driveId = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch (0xFFFF & header) {
        default:
          zzbek.zzb(parcel, header);
          break;
        case 2:
          driveId = zzbek.zza(parcel, header, DriveId.CREATOR);
          break;
        case 3:
          // The three-argument zzbek.zzc yields the ArrayList here, a different overload from the
          // two-argument zzc that reads booleans in the other creators.
          list = zzbek.zzc(parcel, header, DriveId.CREATOR);
          break;
      } 
    } 
    zzbek.zzaf(parcel, end);
    return new zzbrh(driveId, list);
  }
  
  @Override
  public final Object[] newArray(int size) {
    return new zzbrh[size];
  }
}
