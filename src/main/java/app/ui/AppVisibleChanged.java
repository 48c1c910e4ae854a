/*
 * Response with type id 4 carrying a single visibility flag in field 1, plus any unrecognised
 * fields captured on read and replayed on write.
 */
package app.ui;

import java.io.IOException;

public final class AppVisibleChanged extends ResponseBase {
    private boolean visible;

    public AppVisibleChanged() {
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("struct AppVisibleChanged{");
        stringBuilder.append("visible=").append(this.visible);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final int getTypeId() {
        return 4;
    }

    @Override
    public final void read(AnimatorRes reader) {
        // Any nonzero stored value reads as visible.
        this.visible = reader.readLong(1) != 0;
        // Unknown fields are taken only when present, so an earlier map is kept otherwise.
        if (reader.hasUnknownFields()) {
            this.unknownFields = reader.getUnknownFields();
        }
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        writer.writeBool(1, this.visible);
        // Write back fields that were not recognised when reading
        if (this.unknownFields != null) {
            UnknownFieldMap unknownFieldMap = this.unknownFields;
            for (int i = 0; i < unknownFieldMap.size; i++) {
                // Each of the first size keys is written back with its stored value after field 1.
                int i2 = unknownFieldMap.keys[i];
                writer.writeUnknownField(i2, unknownFieldMap.get(i2));
            }
        }
    }
}
