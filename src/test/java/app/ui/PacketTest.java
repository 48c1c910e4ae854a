/*
 * Tests the binary transport packets. Each packet is built, written with toByteArray and read back
 * from a CodedInputReader. A written packet starts with a one-byte type code, which body() checks
 * and skips, so constructors taking a reader see only the body. Also covered are the refusal of
 * truncated input and of an oversized item count, and the two decoders that map a numeric type or
 * id to the reply or message class.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketTest {

    static CodedInputReader body(byte[] packet, int type) {
        // The type byte is masked with 0xFF because Java bytes are signed; 0xe1 would otherwise
        // read as -31.
        assertEquals(type, packet[0] & 0xFF);
        CodedInputReader reader = new CodedInputReader(packet, packet.length);
        // Setting position to 1 skips the type byte, leaving the reader at the first body field.
        reader.position = 1;
        return reader;
    }

    @Test
    public void transportPacketsReadBackWhatTheyWrite() throws IOException {
        // A minimal body (sequence 7, an empty id list and an empty payload), used only to obtain
        // a PayloadMessage whose fields are then replaced.
        PacketWriter w = new PacketWriter();
        w.writeInt64(7);
        w.writeLongs(new long[0]);
        w.writeLength(0);
        PayloadMessage payload = new PayloadMessage(new CodedInputReader(w.toByteArray(), w.toByteArray().length));
        // A negative sequence and Long.MAX_VALUE check that signed 64-bit values survive the round
        // trip.
        payload.sequence = -3;
        payload.ids = new long[] {1, Long.MAX_VALUE};
        payload.payload = "hello".getBytes();
        PayloadMessage back = new PayloadMessage(body(payload.toByteArray(), 0xe1));
        assertEquals(-3, back.sequence);
        assertArrayEquals(payload.ids, back.ids);
        assertArrayEquals(payload.payload, back.payload);

        w = new PacketWriter();
        w.writeInt64(1);
        w.writeInt64(2);
        w.writeInt32(500);
        UnsentResponse unsent = new UnsentResponse(new CodedInputReader(w.toByteArray(), w.toByteArray().length));
        // toString shows the two 64-bit fields as 1->2; the int 500 written after them does not
        // appear in it.
        assertEquals("UnsentResponse[1->2]", new UnsentResponse(body(unsent.toByteArray(), 8)).toString());

        // A null item array is written as a count of zero items.
        ItemContainer empty = new ItemContainer((ContainerItem[]) null);
        assertEquals("Conatiner[0 items]", new ItemContainer(body(empty.toByteArray(), 10)).toString());
    }

    @Test
    public void truncatedPacketsAreRefused() throws IOException {
        PacketWriter w = new PacketWriter();
        w.writeInt64(9);
        w.writeLength(4);
        w.writeBytes(new byte[] {1, 2, 3, 4}, 4);
        byte[] data = w.toByteArray();
        // Read in full, the packet yields token 9. One byte short, the four-byte body runs past
        // the end and the constructor throws IOException.
        assertEquals(9, new DataMessage(new CodedInputReader(data, data.length)).token);
        try {
            new DataMessage(new CodedInputReader(data, data.length - 1));
            fail();
        } catch (IOException expected) {
        }
        w = new PacketWriter();
        // 1L << 31 is 2147483648, one past Integer.MAX_VALUE, so the count is refused and that
        // number appears in the message.
        w.writeLong(1L << 31);
        try {
            new ItemContainer(new CodedInputReader(w.toByteArray(), w.toByteArray().length));
            fail();
        } catch (IOException expected) {
            assertEquals("Invalid item count: 2147483648", expected.getMessage());
        }
    }

    @Test
    public void messageDecoderBuildsTheReplyOfItsType() throws IOException {
        FieldWriter w = new FieldWriter();
        w.writeBool(1, true);
        // Type 209 decodes to the Bool reply through the instance decode method; the static
        // decodeMessage maps type 1 to ReplyType1.
        Object reply = new MessageDecoder().decode(209, w.toByteArray());
        assertEquals("response Bool{value=true}", reply.toString());

        // Field 3 is appended after field 1, so the comparison below needs ReplyType1 to write
        // that string field back unchanged.
        w.writeString(3, "kept");
        ReplyType1 other = (ReplyType1) MessageDecoder.decodeMessage(1, w.toByteArray());
        assertArrayEquals(w.toByteArray(), other.toByteArray());
        try {
            MessageDecoder.decodeMessage(2, w.toByteArray());
            fail("no reply has type 2");
        } catch (IOException expected) {
        }
        try {
            // Dropping the last byte cuts the string field short, which must raise IOException
            // rather than yield a partial reply.
            MessageDecoder.decodeMessage(1, Arrays.copyOf(w.toByteArray(), w.toByteArray().length - 1));
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void packetDecoderBuildsTheMessageOfItsIdOnBothReadingPaths() throws Exception {
        FieldWriter w = new FieldWriter();
        w.writeInt64(1, 42);
        w.writeString(2, "body");
        // decode reads by streaming and decodePacket reads by merging; both must rebuild the same
        // bytes. Message2 reports its id 2 through messageType.
        Message1 streamed = (Message1) new PacketDecoder().decode(1, w.toByteArray());
        assertArrayEquals(w.toByteArray(), streamed.toByteArray());
        Message2 merged = (Message2) PacketDecoder.decodePacket(2, w.toByteArray());
        assertEquals(2, merged.messageType());
        assertArrayEquals(w.toByteArray(), merged.toByteArray());
        try {
            PacketDecoder.decodePacket(6, w.toByteArray());
            fail("no message has id 6");
        } catch (Exception expected) {
            assertTrue(expected instanceof IOException);
        }
    }
}
