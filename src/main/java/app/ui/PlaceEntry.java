package app.ui;

import org.json.JSONObject;

/**
 * Place entry built from one JSON object of the search result.
 */
final class PlaceEntry extends MapPlace {

  private static int[] keyInts = {};
  final JSONObject json;
  private NearbySearchTask owner;

  /**
   * Creates a place entry from one search result object.
   *
   * @param owner task that loaded the result
   * @param json one object of the result array
   */
  PlaceEntry(NearbySearchTask owner, JSONObject json) {
    this.owner = owner;
    this.json = json;
    this.name = json.optString(decodeLiteral(2, new int[] { }).intern(), null);
    this.placeId = json.optString(decodeLiteral(4, new int[] { }).intern(), null);
    this.vicinity = json.optString(decodeLiteral(8, new int[] { }).intern(), null);
    this.reference = json.optString(decodeLiteral(4, new int[] { }).intern(), null);
    if (json.has(decodeLiteral(8, new int[] { }).intern())) {
      this.geometry = new Geometry();
      this.geometry.location = new CoordinateReader(this);
    }
  }

  // Decodes a string literal packed two chars per int, four chars per cipher block.
  private static String decodeLiteral(final int literalLen, final int[] literal) {
    final char[] classBuffer = new char[4];
    final char[] instance = new char[literal.length << 0x1];
    int i = 0;
    final int[] j = keyInts.clone();
    while (i < literal.length) {
      classBuffer[0] = (char) (literal[i] >> 0x10);
      classBuffer[1] = (char) (literal[i]);
      classBuffer[2] = (char) (literal[i + 1] >> 0x10);
      classBuffer[3] = (char) (literal[i + 1]);
      BlockCipher.process(classBuffer, j, false);
      instance[i << 0x1] = classBuffer[0];
      instance[(i << 0x1) + 1] = classBuffer[1];
      instance[(i << 0x1) + 2] = classBuffer[2];
      instance[(i << 0x1) + 3] = classBuffer[3];
      i += 2;
    }
    return new String(instance, 0, literalLen);
  }
}
