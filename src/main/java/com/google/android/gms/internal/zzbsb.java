/*
 * A protobuf-style message with four scalar fields: versionCode in field 1 and three longs in
 * fields 2 to 4 that the parser ZigZag-decodes. zza(zzfhj) parses until tag 0 or until the
 * superclass rejects an unknown tag, zza(zzfhk) writes the four fields before the superclass's
 * data, and zzo must size those same writes.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class zzbsb extends zzfhm<zzbsb> {
  public int versionCode = 1;
  
  /**
   * The three longs default to -1 until they are set or parsed.
   */
  public long sequenceNumber = -1L;
  
  public long zzgph = -1L;
  
  public long zzgpi = -1L;
  
  public zzbsb() {
    this.zzphm = null;
    this.zzpaw = -1;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (other == this)
      return true; 
    if (!(other instanceof zzbsb))
      return false; 
    if (this.versionCode != ((zzbsb)other).versionCode)
      return false; 
    if (this.sequenceNumber != ((zzbsb)other).sequenceNumber)
      return false; 
    if (this.zzgph != ((zzbsb)other).zzgph)
      return false; 
    if (this.zzgpi != ((zzbsb)other).zzgpi)
      return false; 
    // A non-empty zzphm must equal the other's; otherwise the other must be null or empty, so null
    // and empty count as equal.
    if (this.zzphm != null && !this.zzphm.isEmpty())
      return this.zzphm.equals(((zzbsb)other).zzphm); 
    if (((zzbsb)other).zzphm != null)
      if (!((zzbsb)other).zzphm.isEmpty()) {
        return false;
      } else {
        return true;
      }  
    return true;
  }
  
  @Override
  public final int hashCode() {
    return ((((((((((getClass().getName().hashCode() + 527) * 31 + this.versionCode) * 31) + (int)(this.sequenceNumber ^ this.sequenceNumber >>> 32L)) * 31) + (int)(this.zzgph ^ this.zzgph >>> 32L)) * 31) + (int)(this.zzgpi ^ this.zzgpi >>> 32L)) * 31) + ((this.zzphm != null && !this.zzphm.isEmpty()) ? this.zzphm.hashCode() : 0));
  }
  
  @Override
  public final zzfhs zza(zzfhj input) throws IOException {
    while (true) {
      int tag = input.zzctt();
      // Tags are (field << 3) | wire type, so 8, 16, 24 and 32 are fields 1 to 4 as varints, and 0
      // marks the end of input.
      switch (tag) {
        default:
          if (super.zza(input, tag))
            continue; 
          return this;
        case 0:
          return this;
        case 8:
          this.versionCode = input.zzcui();
          continue;
        case 16: {
          // values are ZigZag-encoded
          long encoded = input.zzcun();
          // ZigZag decoding: an encoded 3 gives -1 ^ 1 = -2, and an encoded 4 gives 0 ^ 2 = 2.
          this.sequenceNumber = -(encoded & 0x1L) ^ encoded >>> 1L;
          continue;
        }
        case 24: {
          long encoded = input.zzcun();
          this.zzgph = -(encoded & 0x1L) ^ encoded >>> 1L;
          continue;
        }
        // Tag 32 leaves the switch, so the code after it reads zzgpi and the loop then continues.
        case 32:
          break;
      } 
      long encoded = input.zzcun();
      this.zzgpi = -(encoded & 0x1L) ^ encoded >>> 1L;
    } 
  }
  
  @Override
  public final void zza(zzfhk output) throws IOException {
    output.zzaa(1, this.versionCode);
    output.zzg(2, this.sequenceNumber);
    output.zzg(3, this.zzgph);
    output.zzg(4, this.zzgpi);
    super.zza(output);
  }
  
  @Override
  protected final int zzo() {
    return super.zzo() + 
      zzfhk.zzad(1, this.versionCode) + zzfhk.zzh(2, this.sequenceNumber) + zzfhk.zzh(3, this.zzgph) + zzfhk.zzh(4, this.zzgpi);
  }
}
