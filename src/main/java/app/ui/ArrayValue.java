/*
 * Value of type 5 holding a list of nested values, each serialized to bytes and stored as one
 * repeated entry of field 1.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ArrayValue extends Value {
    private List<Value> values;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("struct ArrayValue{");
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final int valueType() {
        return 5;
    }

    @Override
    public final void read(AnimatorRes reader) throws IOException {
        // Each read starts a fresh list, so entries keep their wire order and never mix with
        // earlier contents.
        this.values = new ArrayList<>();
        for (byte[] bArr : reader.readBytesList(1)) {
            this.values.add(Value.parse(bArr));
        }
    }

    @Override
    public final void write(FieldWriter writer) {
        for (Value value : this.values) {
            writer.writeBytes(1, value.toBytes());
        }
    }
}
