/*
 * Record with one optional integer counter in field 1, keeping unrecognised fields so write can
 * replay them after the counter.
 */
package app.ui;

import java.io.IOException;

public final class AppCounters extends Struct {
    /**
     * Boxed so an unset counter stays null and is left out of the output.
     */
    private Integer globalCounter;

    public AppCounters() {
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("struct AppCounters{");
        stringBuilder.append("globalCounter=").append(this.globalCounter);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final void read(AnimatorRes reader) {
        // The raw number is narrowed to int through NumberUtil.toIntExact before being stored.
        this.globalCounter = NumberUtil.toIntExact(reader.readNumber(1));
        if (reader.hasUnknownFields()) {
            this.unknownFields = reader.getUnknownFields();
        }
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        if (this.globalCounter != null) {
            // The int is widened to long and written as tag 1, wire type 0, then a varint; for
            // example 300 goes out as field 1 carrying varint 300.
            long value = this.globalCounter.intValue();
            writer.writeTag(1, 0);
            writer.output.writeVarint(value);
        }
        // Write back fields that were not recognised when reading
        if (this.unknownFields != null) {
            UnknownFieldMap unknownFieldMap = this.unknownFields;
            for (int i = 0; i < unknownFieldMap.size; i++) {
                int i2 = unknownFieldMap.keys[i];
                writer.writeUnknownField(i2, unknownFieldMap.get(i2));
            }
        }
    }
}
