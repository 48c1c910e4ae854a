package app.ui;

import java.io.IOException;

/**
 * Media message with no fields of its own and type id 9. Reading and writing only carry over
 * unknown fields, so these are not lost in a round trip.
 */
public final class EmptyMessage extends app.ui.MediaMessage {
  
  @Override
  public final int getTypeId() {
    return 9;
  }
  
  public EmptyMessage() {}
  
  @Override
  public final void readFrom(app.ui.AnimatorRes input) {
    if (input.hasUnknownFields()) this.unknownFields = input.readUnknownFields();
  }
  
  @Override
  public final void writeTo(final app.ui.FieldWriter w) throws IOException {
    // When no unknown fields were read, nothing is written and the encoded message is empty.
    if (this.unknownFields != null) {
      for (int i = 0; i < this.unknownFields.size; i++) {
        int key = this.unknownFields.keys[i];
        w.writeUnknownField(key, this.unknownFields.get(key));
      }
    }
  }
  
  @Override
  public final String toString() {
    String result = "struct EmptyMessage{";
    return result + "}";
  }
  
}
