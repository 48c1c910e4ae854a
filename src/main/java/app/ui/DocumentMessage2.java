/*
 * Holds a document's file id, access hash, size, name, MIME type, optional thumbnail and optional
 * typed attributes, with type id 3. readFrom decodes field 8 as a nested frame whose field 1 is an
 * attribute type id and field 2 its encoded body, then picks the matching Attributes subclass to
 * parse that body. writeTo emits fields 1 to 6 and 8 in order, then any preserved unknown fields.
 * Name and MIME type are required when writing.
 */
package app.ui;

import java.io.IOException;

public final class DocumentMessage2 extends app.ui.MediaMessage {
  
  public DocumentMessage2(long fileId, long accessHash, int fileSize, String name, String mimeType, app.ui.Thumbnail thumb, app.ui.Attributes ext) {
    this.fileId = fileId;
    this.accessHash = accessHash;
    this.fileSize = fileSize;
    this.name = name;
    this.mimeType = mimeType;
    this.thumb = thumb;
    this.ext = ext;
  }
  
  public long fileId;
  
  public long accessHash;
  
  public int fileSize;
  
  public String name;
  
  public String mimeType;
  
  public app.ui.Thumbnail thumb;
  
  public app.ui.Attributes ext;
  
  @Override
  public final int getTypeId() {
    return 3;
  }
  
  public DocumentMessage2() {}
  
  @Override
  public final void readFrom(AnimatorRes input) throws IOException {
    this.fileId = input.readLong(1);
    this.accessHash = input.readLong(2);
    this.fileSize = NumberUtil.toIntExact(input.readLong(3));
    byte[] value = input.readBytes(4);
    // The name is decoded from raw bytes as UTF-8, so an absent field 4 leaves name null, which
    // later makes writeTo fail.
    this.name = value == null ? null : new String(value, "utf-8");
    this.mimeType = input.readString(5);
    this.thumb = input.readMessage(6, new app.ui.Thumbnail());
    // peekBytes tests for field 8 first. When it is absent, ext keeps its prior value, which is
    // null for a fresh instance.
    if ((input.peekBytes(8) != null)) {
      final byte[] extData = input.readBytes(8);
      // Field 8 is itself an encoded message holding a type id and a byte payload, each read
      // through its own reader.
      AnimatorRes frame = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(extData, extData.length)));
      final int extTypeId = frame.readInt(1);
      final byte[] extData1 = frame.readBytes(2);
      Attributes extension = null;
      // Type ids 1, 2, 3, 6 and 7 map to known attribute classes that parse the payload. For
      // example, id 7 yields AnimationVideoAttributes, which reads width, height and duration from
      // it.
      switch (extTypeId) {  
        case 1: 
          extension = new app.ui.PhotoAttributes();  
          CodedInputReader inputReader = new CodedInputReader(extData1, extData1.length);  
          extension.readFrom(new AnimatorRes(ReaderAdapter.adapt(inputReader)));  
          break;  
        case 2:  
          extension = new app.ui.VideoAttributes();  
          inputReader = new CodedInputReader(extData1, extData1.length);  
          extension.readFrom(new AnimatorRes(ReaderAdapter.adapt(inputReader)));  
          break;  
        case 3:  
          extension = new app.ui.AudioAttributes();  
          inputReader = new CodedInputReader(extData1, extData1.length);  
          extension.readFrom(new AnimatorRes(ReaderAdapter.adapt(inputReader)));  
          break;  
        case 6:  
          extension = new app.ui.StickerAttributes();  
          inputReader = new CodedInputReader(extData1, extData1.length);  
          extension.readFrom(new AnimatorRes(ReaderAdapter.adapt(inputReader)));  
          break;
        case 7:
          extension = new AnimationVideoAttributes();
          inputReader = new CodedInputReader(extData1, extData1.length);
          extension.readFrom(new AnimatorRes(ReaderAdapter.adapt(inputReader)));
          break;
        default:  
          // Any other id, such as 4, keeps its raw payload in RawPayload so it can be written back
          // without being understood.
          extension = new RawPayload(extTypeId, extData1);
          break;
      }
      this.ext = extension;
    }
    if (input.hasUnknownFields()) this.unknownFields = input.readUnknownFields();
  }
  
  @Override
  public final void writeTo(final FieldWriter w) throws IOException {
    w.writeTag(1, 0);
    w.output.writeVarLong(fileId);
    w.writeTag(2, 0);
    w.output.writeVarLong(accessHash);
    w.writeTag(3, 0);
    w.output.writeVarLong(fileSize);
    // A null name or MIME type stops the write with IOException before field 4 or 5, but fields 1
    // to 3 have already been written.
    if (this.name == null) {
      throw new IOException();
    }
    w.writeString(4, this.name);
    if (this.mimeType == null) {
      throw new IOException();
    }
    w.writeString(5, this.mimeType);
    if (this.thumb != null) {
      w.writeMessage(6, this.thumb);
    }
    // Absent attributes omit field 8 entirely, which readFrom detects through peekBytes.
    if (this.ext != null) {
      w.writeBytes(8, this.ext.toBytes());
    }
    if (this.unknownFields != null) {
      for (int i = 0; i < this.unknownFields.size; i++) {
        int key = this.unknownFields.keys[i];
        w.writeUnknownField(key, this.unknownFields.get(key));
      }
    }
  }
  
  @Override
  public final String toString() {
    String result = "struct DocumentMessage{";
    result += "fileId=" + fileId;
    result += ", fileSize=" + fileSize;
    result += ", name=" + name;
    result += ", mimeType=" + mimeType;
    // Only whether thumb and ext are set is reported, and accessHash is left out.
    result += ", thumb=" + (thumb != null ? "set" : "empty");
    result += ", ext=" + (ext != null ? "set" : "empty");
    return result + "}";
  }
  
}
