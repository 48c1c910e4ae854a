package app.ui;

/**
 * Message type 22 carrying a device value and a session id as varint fields 1 and 2. It keeps no
 * unknown fields, so extra fields seen on read are not written back.
 */
public final class EnableConnection extends app.ui.Message {
  
  public long device;
  public long sessionId;
  
  @Override
  public final int messageType() {
    return 22;
  }
  
  @Override
  public final void read(app.ui.AnimatorRes input) {
    this.device = input.readLong(1);
    this.sessionId = input.readLong(2);
  }
  
  @Override
  public final void write(final app.ui.FieldWriter w) {
    w.writeTag(1, 0);
    w.output.writeVarLong(device);
    w.writeTag(2, 0);
    w.output.writeVarLong(sessionId);
  }
  
  @Override
  public final String toString() {
    String result = "struct EnableConnection{";
    result += "device=" + device;
    result += ", sessionId=" + sessionId;
    return result + "}";
  }
  
}
