package app.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Carries an email address to import, with an optional display name, as string fields 1 and 2.
 */
public final class EmailToImport extends app.ui.Record {
  
  public EmailToImport(String email, String name) {
    this.email = email;
    this.name = name;
  }
  
  public String email;
  
  private String name;
  
  public EmailToImport() {}
  
  @Override
  public final void readFrom(AnimatorRes input) throws UnsupportedEncodingException {
    byte[] value = input.readBytes(1);
    // The email is decoded as UTF-8 from raw bytes, so a missing field 1 leaves it null and
    // writeTo then throws IOException.
    this.email = value == null ? null : new String(value, "utf-8");
    this.name = input.readOptionalString(2);
  }
  
  @Override
  public final void writeTo(final FieldWriter w) throws IOException {
    if (this.email == null) {
      throw new IOException();
    }
    w.writeString(1, this.email);
    // A null name is simply omitted rather than written as an empty string.
    if (this.name != null) {
      w.writeString(2, this.name);
    }
  }
  
  @Override
  public final String toString() {
    String result = "struct EmailToImport{";
    result += "email=" + email;
    result += ", name=" + name;
    return result + "}";
  }
  
}
