/*
 * Stores parcel booleans as ints so reader and writer agree; each read must come in the same order
 * as the matching write.
 */
package ads.identifier;

import android.os.Parcel;

/**
 * Booleans in a {@link Parcel}, written as an int: 1 for true, 0 for false.
 */
public final class ParcelCodec {

  private ParcelCodec() {
  }

  /**
   * Any non-zero int reads as true.
   */
  public static boolean readBoolean(Parcel parcel) {
    return parcel.readInt() != 0;
  }

  public static void writeBoolean(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }
}
