/*
 * Tests the field-tagged RPC encoding. FieldWriter builds the bytes, and reader() wraps them in a
 * CodedInputReader adapted for Item.readFrom. Each check decodes into a fresh message, then
 * requires toByteArray to give back the same bytes, so unknown and repeated fields must survive.
 * Value.parse picks the value class from a type code in field 1. Malformed input must raise
 * IOException, while a missing required field raises IllegalStateException when the message is
 * written.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolCodecTest {

    /**
     * Building the reader already reads the input, so truncated bytes fail here with IOException,
     * as badInputIsRefused relies on.
     */
    static AnimatorRes reader(byte[] bytes) throws IOException {
        return new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(bytes, bytes.length)));
    }

    /**
     * Decodes in place and returns the same instance, so callers can chain toByteArray or read
     * fields from it.
     */
    static <T extends Item> T decode(T message, byte[] bytes) throws IOException {
        message.readFrom(reader(bytes));
        return message;
    }

    /**
     * A nested record with only field 1 set, used below as the embedded users, members and avatar.
     */
    static FieldWriter userWithField(long value) {
        FieldWriter user = new FieldWriter();
        user.writeInt64(1, value);
        return user;
    }

    @Test
    public void rpcMessagesReadBackWhatTheyWrite() throws IOException {
        FieldWriter w = new FieldWriter();
        w.writeBool(1, true);
        BoolResponse bool = decode(new BoolResponse(), w.toByteArray());
        assertEquals("response Bool{value=true}", bool.toString());
        assertArrayEquals(w.toByteArray(), bool.toByteArray());

        w = new FieldWriter();
        // A non-ASCII character checks that a multi-byte string keeps its bytes in both
        // directions.
        w.writeString(1, "bus \u00e9");
        w.writeInt64(2, 1_700_000_000_000L);
        assertArrayEquals(w.toByteArray(), decode(new CreateNewEventBus(), w.toByteArray()).toByteArray());

        w = new FieldWriter();
        w.writeInt32(1, 7);
        w.writeBytes(2, new byte[] {1, 2, 3});
        // Field 3 appears twice and field 4 once; the round trip needs the repeated entries kept
        // in order.
        w.writeBytes(3, userWithField(11).toByteArray());
        w.writeBytes(3, userWithField(12).toByteArray());
        w.writeBytes(4, userWithField(13).toByteArray());
        CreateSurvey survey = decode(new CreateSurvey(), w.toByteArray());
        assertArrayEquals(w.toByteArray(), survey.toByteArray());

        w = new FieldWriter();
        w.writeInt32(1, 5);
        assertArrayEquals(w.toByteArray(), decode(new CreateNewKeyGroup(), w.toByteArray()).toByteArray());
    }

    @Test
    public void rpcRequestsAndTheirRepliesReadBackEqualFields() throws IOException {
        // A ValidateCode built from values is written, decoded and written again, and the two byte
        // arrays must match.
        ValidateCode signIn = new ValidateCode("tx-1", "12345");
        assertArrayEquals(signIn.toByteArray(), decode(new ValidateCode(), signIn.toByteArray()).toByteArray());

        FieldWriter w = new FieldWriter();
        w.writeString(1, "tx-2");
        w.writeString(2, "secret");
        ValidatePassword password = decode(new ValidatePassword(), w.toByteArray());
        // toString shows password=set instead of the password itself.
        assertEquals("rpc ValidatePassword{transactionHash=tx-2, password=set}", password.toString());
        assertArrayEquals(w.toByteArray(), password.toByteArray());

        // These fields are set directly and then read back one by one, instead of comparing bytes.
        DoCall call = new DoCall();
        call.callId = 77;
        call.peer = "peer-1";
        call.sequence = 3;
        DoCall callBack = decode(new DoCall(), call.toByteArray());
        assertEquals(77, callBack.callId);
        assertEquals("peer-1", callBack.peer);
        assertEquals(3, callBack.sequence);

        EditAvatar avatar = new EditAvatar();
        avatar.avatar = decode(new Avatar(), userWithField(5).toByteArray());
        avatar.type = 2;
        avatar.data = new byte[] {9, 8};
        // decodeMessage builds an EditAvatar for type 103. The nested Avatar is compared by its
        // bytes.
        EditAvatar avatarBack = (EditAvatar) MessageDecoder.decodeMessage(103, avatar.toByteArray());
        assertEquals(2, avatarBack.type);
        assertArrayEquals(avatar.data, avatarBack.data);
        assertArrayEquals(avatar.avatar.toByteArray(), avatarBack.avatar.toByteArray());

        w = new FieldWriter();
        w.writeInt32(1, 1);
        w.writeBytes(2, new byte[] {4});
        // Field 6 is written before fields 3, 4 and 5, yet the bytes must come back identical, so
        // fields are written back in the order they were read. members holds one entry although
        // three nested records are written, each under its own field.
        w.writeInt64(6, 99);
        w.writeBytes(3, userWithField(1).toByteArray());
        w.writeBytes(4, userWithField(2).toByteArray());
        w.writeBytes(5, userWithField(3).toByteArray());
        CreateGroup group = (CreateGroup) MessageDecoder.decodeMessage(216, w.toByteArray());
        assertEquals(1, group.members.size());
        assertArrayEquals(w.toByteArray(), group.toByteArray());
    }

    @Test
    public void unknownFieldsSurviveRoundTrip() throws IOException {
        // PhotoAttributes(640, 480) round-trips and prints as DocumentExPhoto with w and h.
        PhotoAttributes photo = decode(new PhotoAttributes(), new PhotoAttributes(640, 480).toByteArray());
        assertEquals("struct DocumentExPhoto{w=640, h=480}", photo.toString());

        FieldWriter w = new FieldWriter();
        w.writeInt64(1, 10);
        w.writeInt64(2, 20);
        // Fields 7 and 9 sit beside the two known fields; they, including 9 given twice, must
        // reappear exactly in the written bytes.
        w.writeString(7, "later field");
        w.writeInt64(9, 99);
        w.writeInt64(9, 100);
        assertArrayEquals(w.toByteArray(), decode(new PhotoAttributes(), w.toByteArray()).toByteArray());
    }

    @Test
    public void valuesParseByTheirType() throws IOException {
        FieldWriter number = new FieldWriter();
        // Field 1 with wire type 1, the fixed 64-bit kind, followed by the raw IEEE bits of 2.5: a
        // double value built by hand.
        number.writeTag(1, 1);
        number.output.writeFixed64(Double.doubleToLongBits(2.5));
        FieldWriter doubleFrame = new FieldWriter();
        // Each value is a frame in which field 1 holds the type code and field 2 the encoded body.
        // Code 4 gives a DoubleValue, and code 5 gives an ArrayValue whose items are repeated
        // field 1.
        doubleFrame.writeInt32(1, 4);
        doubleFrame.writeBytes(2, number.toByteArray());
        FieldWriter array = new FieldWriter();
        array.writeBytes(1, doubleFrame.toByteArray());
        array.writeBytes(1, doubleFrame.toByteArray());
        FieldWriter arrayFrame = new FieldWriter();
        arrayFrame.writeInt32(1, 5);
        arrayFrame.writeBytes(2, array.toByteArray());

        Value value = Value.parse(arrayFrame.toByteArray());
        assertTrue(value instanceof ArrayValue);
        assertArrayEquals(arrayFrame.toByteArray(), value.toBytes());
        assertTrue(Value.parse(doubleFrame.toByteArray()) instanceof DoubleValue);
    }

    @Test
    public void badInputIsRefused() throws Exception {
        FieldWriter w = new FieldWriter();
        w.writeBytes(1, new byte[] {1, 2, 3, 4});
        // The full encoding is 6 bytes: a tag, a length of 4 and 4 data bytes. Keeping 4 leaves
        // the length promising 4 bytes when only 2 remain.
        byte[] truncated = java.util.Arrays.copyOf(w.toByteArray(), 4);
        try {
            reader(truncated);
            fail();
        } catch (IOException expected) {
        }
        try {
            // Decoding empty bytes succeeds. The missing required field shows only when writing,
            // as an IllegalStateException wrapping an IOException.
            decode(new CreateNewEventBus(), new byte[0]).toByteArray();
            fail("a required field is missing");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getCause() instanceof IOException);
        }
        w = new FieldWriter();
        // 2^40 does not fit the 32-bit field 1 of CreateNewKeyGroup, so reading it fails with "Too
        // big value".
        w.writeInt64(1, 1L << 40);
        try {
            decode(new CreateNewKeyGroup(), w.toByteArray());
            fail();
        } catch (IOException expected) {
            assertEquals("Too big value", expected.getMessage());
        }
        w = new FieldWriter();
        // 99 is not a type code that Value.parse accepts, so it refuses the frame.
        w.writeInt32(1, 99);
        try {
            Value.parse(w.toByteArray());
            fail();
        } catch (IOException expected) {
        }
    }
}
