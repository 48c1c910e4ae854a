package app.ui;

public final class ChangeGroupParentMessage extends RpcMessage<RpcResult> {
  private int groupId;
  private int parentId;

  @Override
  public final void readFields(Codec.AnimatorRes f) {
    this.groupId = Utils.toIntExact(f.readField(1));
    this.parentId = Utils.toIntExact(f.readField(2));
  }

  @Override
  public final void writeFields(Codec.FieldWriter w) {
    // Widening to long sign-extends, so a negative id is written as a 64-bit value with all high
    // bits set.
    long f$groupId = this.groupId;
    // Field numbers 1 and 2 must match those in readFields.
    w.writeTag(1, 0);
    w.writer.writeUInt64(f$groupId);
    long f$parentId = this.parentId;
    w.writeTag(2, 0);
    w.writer.writeUInt64(f$parentId);
  }

  @Override
  public final int getMessageType() {
    return 34;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("rpc ChangeGroupParent").append("{");
    sb.append("}");
    return sb.toString();
  }
}
