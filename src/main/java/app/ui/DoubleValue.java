package app.ui;

/**
 * Wraps a single double with type id 4, stored in field 1 as its 64-bit IEEE bit pattern.
 */
public final class DoubleValue extends WireValue {
  
  private double value;
  
  @Override
  public final int getTypeId() {
    return 4;
  }
  
  @Override
  public final void readFrom(AnimatorRes input) {
    this.value = Double.longBitsToDouble(input.readLong(1));
  }
  
  @Override
  public final void writeTo(final FieldWriter w) {
    // Wire type 1 is fixed 64-bit. The raw bits are turned back into the value by longBitsToDouble
    // in readFrom.
    long bits = Double.doubleToLongBits(value);
    w.writeTag(1, 1);
    w.output.writeFixed64(bits);
  }
  
  @Override
  public final String toString() {
    String result = "struct DoubleValue{";
    return result + "}";
  }
  
}
