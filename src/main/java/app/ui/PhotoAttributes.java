package app.ui;

import java.io.IOException;

/**
 * Photo attributes with width and height as varint fields 1 and 2 and type id 1, which
 * DocumentMessage2 selects for attribute type 1. Unread fields are kept and written after the
 * known ones.
 */
public final class PhotoAttributes extends app.ui.Attributes {
  
  public PhotoAttributes(int width, int height) {
    this.width = width;
    this.height = height;
  }
  
  public int width;
  
  public int height;
  
  @Override
  public final int getTypeId() {
    return 1;
  }
  
  public PhotoAttributes() {}
  
  @Override
  public final void readFrom(AnimatorRes input) {
    // Each long is narrowed with NumberUtil.toIntExact. Field numbers must stay matched with
    // writeTo.
    this.width = NumberUtil.toIntExact(input.readLong(1));
    this.height = NumberUtil.toIntExact(input.readLong(2));
    if (input.hasUnknownFields()) this.unknownFields = input.readUnknownFields();
  }
  
  @Override
  public final void writeTo(final FieldWriter w) throws IOException {
    // Wire type 0 is a varint, and each int is widened to long for encoding.
    w.writeTag(1, 0);
    w.output.writeVarLong(width);
    w.writeTag(2, 0);
    w.output.writeVarLong(height);
    if (this.unknownFields != null) {
      for (int i = 0; i < this.unknownFields.size; i++) {
        int key = this.unknownFields.keys[i];
        w.writeUnknownField(key, this.unknownFields.get(key));
      }
    }
  }
  
  @Override
  public final String toString() {
    String result = "struct DocumentExPhoto{";
    result += "w=" + width;
    result += ", h=" + height;
    return result + "}";
  }
  
}
