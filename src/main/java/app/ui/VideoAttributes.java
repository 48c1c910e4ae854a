package app.ui;

import java.io.IOException;

/**
 * Video attributes with type id 2, holding width, height and duration as varint fields 1 to 3.
 * They encode the same fields as the type-7 animation attributes and differ only in type id and
 * toString label. Unread fields are kept and appended after the known ones when writing.
 */
public final class VideoAttributes extends app.ui.Attributes {
  
  public VideoAttributes(int w, int h, int duration) {
    this.width = w;
    this.height = h;
    this.duration = duration;
  }
  
  public int width;
  
  public int height;
  
  public int duration;
  
  @Override
  public final int getTypeId() {
    return 2;
  }
  
  public VideoAttributes() {}
  
  @Override
  public final void readFrom(AnimatorRes input) {
    // Each long is narrowed with NumberUtil.toIntExact, and the field numbers here must match
    // writeTo.
    this.width = NumberUtil.toIntExact(input.readLong(1));
    this.height = NumberUtil.toIntExact(input.readLong(2));
    this.duration = NumberUtil.toIntExact(input.readLong(3));
    if (input.hasUnknownFields()) this.unknownFields = input.readUnknownFields();
  }
  
  @Override
  public final void writeTo(final FieldWriter w) throws IOException {
    w.writeTag(1, 0);
    w.output.writeVarLong(width);
    w.writeTag(2, 0);
    w.output.writeVarLong(height);
    w.writeTag(3, 0);
    w.output.writeVarLong(duration);
    // Unknown fields are written in the order of their stored keys array, after field 3.
    if (this.unknownFields != null) {
      for (int i = 0; i < this.unknownFields.size; i++) {
        int key = this.unknownFields.keys[i];
        w.writeUnknownField(key, this.unknownFields.get(key));
      }
    }
  }
  
  @Override
  public final String toString() {
    String result = "struct DocumentExVideo{";
    result += "w=" + width;
    result += ", h=" + height;
    result += ", duration=" + duration;
    return result + "}";
  }
  
}
