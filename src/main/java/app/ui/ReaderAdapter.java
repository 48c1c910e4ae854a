/*
 * Parses a buffer of tag-value records into a map from field number to value, which AnimatorRes
 * then reads by number. adapt reads a varint key and splits it into field number and wire type. It
 * then reads a varint, a fixed 64-bit value, a 4-byte value or a length-prefixed byte array, and
 * addField stores it, turning repeated numbers into lists. mergeFrom runs adapt over a whole byte
 * array and lets the message read its fields from the result.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the bytes of a CodedInputReader into the field map that AnimatorRes reads by number
 * (moved here from Utils.readFields and Utils.mergeFrom, which now call it).
 */
public final class ReaderAdapter {

    public static UnknownFieldMap<Object> adapt(CodedInputReader input) throws IOException {
        UnknownFieldMap<Object> map = new UnknownFieldMap<Object>();
        while(!(input.limit <= input.position)) {
            long varint = input.readVarint64();
            // The key packs both parts: key 18 gives field 2 (18 >> 3) and wire type 2 (18 & 7).
            int fieldNumber = (int)(varint >> 3);
            int wireType = (int)(varint & 7);
            if(wireType == 0) {
                long value = input.readVarint64();
                addField(fieldNumber, value, map);
            } else if(wireType == 2) {
                long size = input.readVarint64();
                // A negative size, or one past the remaining bytes, ends parsing with an
                // IOException before any bytes are read.
                if(size < 0 || size > (long) input.limit - input.position)
                    throw new IOException();

                byte[] valueBytes = input.readBytes((int)size);
                addField(fieldNumber, valueBytes, map);
            } else if(wireType == 1) {
                long value = input.readFixed64();
                addField(fieldNumber, value, map);
            } else if(wireType == 5) {
                if(input.position + 4 > input.limit)
                    throw new IOException();

                long b0 = input.buffer[input.position + 0] & 0xFF;
                long b1 = input.buffer[input.position + 1] & 0xFF;
                long b2 = input.buffer[input.position + 2] & 0xFF;
                long b3 = input.buffer[input.position + 3] & 0xFF;

                input.position += 4;

                // The first of the four bytes is the most significant, so bytes 00 00 01 02 give
                // 258.
                long value = (b3) + (b2 << 8) + (b1 << 16) + (b0 << 24);
                addField(fieldNumber, value, map);
            } else {
                throw new IOException("Unknown Wire Type #" + wireType);
            }
        }
        return map;
    }

    public static <T extends Item> T mergeFrom(T message, byte[] buffer) throws IOException {
        CodedInputReader input = new CodedInputReader(buffer, buffer.length);
        message.readFrom(new AnimatorRes(adapt(input)));
        return message;
    }

    @SuppressWarnings("unchecked")
    private static void addField(int fieldNumber, Object value, UnknownFieldMap<Object> map) {
        // A first value is stored alone; a second turns it into a list of both, and later values
        // are appended in input order.
        if(map.get(fieldNumber) != null) {
            if(map.get(fieldNumber) instanceof List) {
                ((List<Object>)map.get(fieldNumber)).add(value);
            }else {
                List<Object> list = new ArrayList<Object>();
                list.add(map.get(fieldNumber));
                list.add(value);
                map.put(fieldNumber, list);
            }
        }else {
            map.put(fieldNumber, value);
        }
    }
}
