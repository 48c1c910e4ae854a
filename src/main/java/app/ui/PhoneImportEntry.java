package app.ui;

import java.io.IOException;

/** A phone number sent to the server's contact import, with the name it has in the phone book. */
public final class PhoneImportEntry extends Item {
    public long phone;
    public String name;

    public PhoneImportEntry() {
    }

    public PhoneImportEntry(long phone, String name) {
        this.phone = phone;
        this.name = name;
    }

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        phone = reader.readInt64(1);
        name = reader.readOptionalString(2);
        super.readFields(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, phone);
        if (name != null) {
            writer.writeString(2, name);
        }
        super.writeFields(writer);
    }
}
