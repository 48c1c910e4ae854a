/*
 * Sets the longitude and latitude inherited from MapPlace.Coordinates by walking two nested
 * objects of the owning PlaceEntry's JSON and reading a double from the inner one. The keys are
 * built at run time by decodeString. decodeString shares the static keyBase, keyOffset, keyShift
 * and keyBytes values, and the constructor is its only caller.
 */
package app.ui;

final class CoordinateReader extends MapPlace.Coordinates {
 
  private static byte[] keyBytes = {};
  private static int keyBase = -2134620946;
  private static int keyOffset = 1410932179;
  private static int keyShift = 60;
  private PlaceEntry owner;
  CoordinateReader(PlaceEntry owner){
    this.owner = owner;
    // Both coordinates walk the same two nested objects and differ only in the last key. optDouble
    // yields 0 when that key is absent or is not a number.
    this.longitude = this.owner.json
            .optJSONObject(decodeString(2134621049, -1410932179, (byte) 96, (short) 0, -52).intern())
            .optJSONObject(decodeString(2134621054, -1410932172, (byte) 15, (short) 0, -52).intern())
            .optDouble(decodeString(2134621054, -1410932165, (byte) 17, (short) 0, -57).intern(), 0);
    this.latitude = this.owner.json
            .optJSONObject(decodeString(2134621049, -1410932179, (byte) 96, (short) 0, -52).intern())
            .optJSONObject(decodeString(2134621054, -1410932172, (byte) 15, (short) 0, -52).intern())
            .optDouble(decodeString(2134621054, -1410932163, (byte) -30, (short) 0, -57).intern(), 0);

  }

  // Decodes a string literal: the first char comes from the base, each further char
  // adds the next table byte (read backwards) to the previous char.
  private static String decodeString(final int inputLen, final int key,
      final byte initialValue, final short indexDelta, final int st) {
    StringBuilder strBuf = new StringBuilder();
    // l is the output length: st plus keyShift, so st -52 gives 8 chars and st -57 gives 3. A sum
    // of -1 means the length is read from the table instead.
    int l = st + keyShift;
    char c;

    boolean lengthFromTable = l == -1;
    if (lengthFromTable) {
      l = keyBytes != null ? (byte) (keyBytes[keyOffset + key] + keyShift)
          : (short) (((short[]) null)[keyOffset + key] + keyShift);
    }

    if (l > 0) {
      // k starts at this string's last table byte and counts down. When the length came from the
      // table, the extra step keeps the byte that held the length out of the chars.
      int k = key + l - 2 + keyOffset;
      if (lengthFromTable) {
        k += 1;
      }
      c = (char) (keyBase + inputLen);
      strBuf.append(c);
      int cycle = 1;
      while (cycle < l) {
        if (keyBytes != null) {
          c = (char) (((byte) (keyBytes[k--] + indexDelta) ^ initialValue) + c);
        } else {
          c = (char) (((short) (((short[]) null)[k--] + indexDelta) ^ initialValue) + c);
        }
        strBuf.append(c);
        cycle++;
      }
    }
    return strBuf.toString();
  }

}
