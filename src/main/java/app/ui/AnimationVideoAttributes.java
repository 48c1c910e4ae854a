/*
 * Serializes an animation's width, height and duration as three varint fields with type id 7. Any
 * fields it does not know are kept on read and written back after the known ones, so they survive
 * a round trip.
 */
package app.ui;

import java.io.IOException;

public final class AnimationVideoAttributes extends app.ui.Attributes {
  
  private int width;
  
  private int duration;
  
  private int height;
  
  @Override
  public final int getTypeId() {
    return 7;
  }
  
  @Override
  public final void readFrom(AnimatorRes input) {
    // Each value is read as a long and narrowed by NumberUtil.toIntExact. Field numbers (1 width,
    // 2 height, 3 duration) must match those used in writeTo.
    this.width = NumberUtil.toIntExact(input.readLong(1));
    this.height = NumberUtil.toIntExact(input.readLong(2));
    this.duration = NumberUtil.toIntExact(input.readLong(3));
    if (input.hasUnknownFields()) this.unknownFields = input.readUnknownFields();
  }
  
  @Override
  public final void writeTo(final FieldWriter w) throws IOException {
    // Tag wire type 0 marks a varint, and each int is widened to long before encoding.
    w.writeTag(1, 0);
    w.output.writeVarLong(width);
    w.writeTag(2, 0);
    w.output.writeVarLong(height);
    w.writeTag(3, 0);
    w.output.writeVarLong(duration);
    if (this.unknownFields != null) {
      for (int i = 0; i < this.unknownFields.size; i++) {
        int key = this.unknownFields.keys[i];
        w.writeUnknownField(key, this.unknownFields.get(key));
      }
    }
  }
  
  @Override
  public final String toString() {
    String result = "struct DocumentExAnimationVid{";
    result += "w=" + width;
    result += ", h=" + height;
    result += ", duration=" + duration;
    return result + "}";
  }
  
}
