/*
 * Request carrying a group id and a parent id as message type 34; it reads both back from fields 1
 * and 2 and writes each as a varint under the same field number.
 */
package app.ui;

public final class ChangeGroupParentMessage extends RpcMessage<RpcResult> {
  private int groupId;
  private int parentId;

  @Override
  public final void readFields(AnimatorRes f) {
    this.groupId = NumberUtil.toIntExact(f.readField(1));
    this.parentId = NumberUtil.toIntExact(f.readField(2));
  }

  @Override
  public final void writeFields(FieldWriter w) {
    long f$groupId = this.groupId;
    // Wire type 0 marks a varint field, which matches the writeVarint call that follows.
    w.writeTag(1, 0);
    w.output.writeVarint(f$groupId);
    long f$parentId = this.parentId;
    w.writeTag(2, 0);
    w.output.writeVarint(f$parentId);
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
