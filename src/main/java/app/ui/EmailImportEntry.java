package app.ui;

import java.io.IOException;

/** An email address sent to the server's contact import, with the name it has in the phone book. */
public final class EmailImportEntry extends Item {
    public String email;
    public String name;

    public EmailImportEntry() {
    }

    public EmailImportEntry(String email, String name) {
        this.email = email;
        this.name = name;
    }

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        email = reader.readString(1);
        name = reader.readOptionalString(2);
        super.readFields(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeString(1, email);
        if (name != null) {
            writer.writeString(2, name);
        }
        super.writeFields(writer);
    }
}
