/*
 * Carries one long id as an Item whose id is read from and written to field number 1.
 */
package app.ui;

import java.io.IOException;

/** The location of a stored file, keyed by id. */
public class MessageSource2 extends Item {
    public long id;

    public MessageSource2() {
    }

    public MessageSource2(long id) {
        this.id = id;
    }

    @Override
    public void readFields(AnimatorRes reader) throws IOException {
        // Field number 1 must match the one writeFields uses, or the id written is not the one
        // read back.
        id = reader.readLong(1);
    }

    @Override
    public void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, id);
    }
}
