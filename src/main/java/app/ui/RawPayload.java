package app.ui;

import java.io.IOException;

/**
 * Holds attributes of a type id that no known class handles, as opaque bytes, so they can be
 * re-emitted unchanged.
 */
public final class RawPayload extends app.ui.Attributes {
  
  private int type;
  
  private byte[] data;
  
  public RawPayload(int type, byte[] rawData) {
    this.type = type;
    this.data = rawData;
  }
  
  @Override
  public final int getTypeId() {
    return this.type;
  }
  
  @Override
  public final void readFrom(AnimatorRes input) throws IOException {
    // Instances only come from the constructor, and parsing from a reader always throws.
    throw new IOException("Parsing is unsupported");
  }
  
  @Override
  public final void writeTo(final FieldWriter w) {
    if(data == null)
      throw new IllegalArgumentException("Raw can not be null");
    // Bytes are written as-is with no tag, so the payload must already be fully encoded.
    w.output.writeRawBytes(data, data.length);
  }
  
}
