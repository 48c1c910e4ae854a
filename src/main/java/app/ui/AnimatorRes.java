package app.ui;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Field reader of the codec: reads the values of a parsed message (ReaderAdapter.adapt) by field
 * number and keeps track of the fields that were read, so the others can be kept as unknown fields.
 * A scalar that came more than once takes its last value.
 */
public final class AnimatorRes {
    private final UnknownFieldMap<Object> fields;
    private final Set<Integer> readFields = new HashSet<>();

    public AnimatorRes(UnknownFieldMap<Object> fields) {
        this.fields = fields;
    }

    private List<Object> values(int field) {
        readFields.add(field);
        Object value = fields.get(field);
        if (value == null) {
            return Collections.emptyList();
        }
        if (value instanceof List) {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) value;
            return list;
        }
        return Collections.singletonList(value);
    }

    private Object last(int field) {
        List<Object> list = values(field);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The number in the field, or null when it is absent. */
    public Long readNumber(int field) {
        Object value = last(field);
        if (value instanceof byte[]) {
            throw new IllegalStateException("Field " + field + " is not a number");
        }
        return (Long) value;
    }

    /** The number in the field, 0 when it is absent. */
    public long readLong(int field) {
        Long value = readNumber(field);
        return value == null ? 0 : value;
    }

    public long readInt64(int field) {
        return readLong(field);
    }

    public long readVarint(int field) {
        return readLong(field);
    }

    public long readField(int field) {
        return readLong(field);
    }

    public int readInt(int field) {
        return NumberUtil.toIntExact(readLong(field));
    }

    public boolean readBool(int field) {
        return readLong(field) != 0;
    }

    public List<Integer> readRepeatedInt(int field) {
        List<Integer> result = new ArrayList<>();
        for (Object value : values(field)) {
            result.add(NumberUtil.toIntExact((Long) value));
        }
        return result;
    }

    /** The bytes of the field, or null when it is absent. */
    public byte[] readBytes(int field) {
        Object value = last(field);
        if (value instanceof Long) {
            throw new IllegalStateException("Field " + field + " is not a byte field");
        }
        return (byte[]) value;
    }

    public byte[] peekBytes(int field) {
        Object value = fields.get(field);
        return value == null ? null : readBytes(field);
    }

    /** The UTF-8 text of the field, or null when it is absent. */
    public String readString(int field) {
        byte[] bytes = readBytes(field);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public String readOptionalString(int field) {
        return readString(field);
    }

    public List<byte[]> getByteArrays(int field) {
        List<byte[]> result = new ArrayList<>();
        for (Object value : values(field)) {
            result.add((byte[]) value);
        }
        return result;
    }

    public List<byte[]> readBytesList(int field) {
        return getByteArrays(field);
    }

    public int getRepeatedCount(int field) {
        Object value = fields.get(field);
        return value == null ? 0 : value instanceof List ? ((List<?>) value).size() : 1;
    }

    /** Fills message from the field; null when the field is absent. */
    public <T extends Item> T readMessage(int field, T message) throws IOException {
        byte[] bytes = readBytes(field);
        if (bytes == null) {
            return null;
        }
        message.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(bytes, bytes.length))));
        return message;
    }

    /** Fills the given messages, one per occurrence of the field, in order. */
    public <T extends Item> List<T> readMessages(int field, List<T> messages) throws IOException {
        List<Object> list = values(field);
        for (int n = 0; n < list.size() && n < messages.size(); n++) {
            byte[] bytes = (byte[]) list.get(n);
            messages.get(n).readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(bytes, bytes.length))));
        }
        return messages;
    }

    public boolean hasUnknownFields() {
        for (int i = 0; i < fields.size; i++) {
            if (!readFields.contains(fields.keys[i])) {
                return true;
            }
        }
        return false;
    }

    /** The fields that no read method asked for. */
    public UnknownFieldMap<Object> readUnknownFields() {
        UnknownFieldMap<Object> unknown = new UnknownFieldMap<>();
        for (int i = 0; i < fields.size; i++) {
            int key = fields.keys[i];
            if (!readFields.contains(key)) {
                unknown.put(key, fields.get(key));
            }
        }
        return unknown;
    }

    public UnknownFieldMap<Object> getUnknownFields() {
        return readUnknownFields();
    }
}
