package app.ui;

import java.io.IOException;

/**
 * The audio extension of a document, type id 3 (the id DocumentMessage2 maps to this class); its
 * fields are kept and written back as they came.
 */
public final class AudioAttributes extends Attributes {

    @Override
    public final int getTypeId() {
        return 3;
    }

    @Override
    public final void readFrom(AnimatorRes input) throws IOException {
        readFields(input);
    }

    @Override
    public final void writeTo(FieldWriter w) throws IOException {
        writeFields(w);
    }
}
