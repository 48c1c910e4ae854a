/*
 * Checks low-level pieces that the core and protocol code depend on, each test on its own. The
 * Kuznyechik tables are checked by rebuilding a known linear-transform result from them. A
 * permission option is checked to request only what is declared and not yet granted. A
 * GetDifference message is checked to survive a parse and serialize round trip, unknown fields
 * included, and to refuse serializing without its payload. The digest class is checked against two
 * known outputs, and the typing indicator against its idle state.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules that the core and protocol files rest on: the Kuznyechik tables, a choice's permission request, a difference's round trip. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void kuznyechikTablesGiveTheStandardsLinearTransform() {
        // With no kuz_tables.bin among the assets, the loader computes the tables; reset waits for them.
        new KuzTablesLoader().reset();
        // Inverts the PI substitution so that inverse[PI[v]] == v for every byte.
        int[] inverse = new int[256];
        for (int v = 0; v < 256; v++) {
            inverse[Tables.PI[v]] = v;
        }
        // GOST R 34.12-2015: L(64a59400000000000000000000000000) = d456584dd0e3e84cc3166e4b7fa2890d.
        int[] substituted = {0x64, 0xa5, 0x94, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] block = new byte[16];
        for (int position = 0; position < 16; position++) {
            // Each ls row applies PI before the linear step, so indexing with inverse[x] yields
            // the linear transform of byte x at that position alone. Since the transform is
            // linear, XOR-ing the sixteen rows gives it for the whole block; the rows for the
            // thirteen zero bytes contribute nothing.
            byte[] row = Tables.ls[position * 256 + inverse[substituted[position]]];
            for (int i = 0; i < 16; i++) {
                block[i] ^= row[i];
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : block) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("d456584dd0e3e84cc3166e4b7fa2890d", hex.toString());
        // A 100-byte array is not an acceptable table image, so load rejects it.
        assertThrows(IllegalArgumentException.class, () -> Tables.load(new byte[100]));
    }

    @Test
    public void aChoiceAsksOnlyForDeclaredPermissionsNotYetGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // INTERNET is already granted, so it must be left out of the request.
        shadowOf(activity).grantPermissions(Manifest.permission.INTERNET);
        OptionList.OptionItem option = new OptionList.OptionItem(
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA, Manifest.permission.INTERNET);
        new DialogClickHandler(new PermissionHelper.PermissionRequest(activity, 7), option).onClick(null, 0);
        // CAMERA is left out as well, leaving only READ_CONTACTS as both declared and not yet
        // granted.
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aDifferenceKeepsWhatItDoesNotKnow() throws Exception {
        // Field 3 is not known to the event type, so parsing must keep it as an unknown field.
        FieldWriter event = new FieldWriter();
        event.writeInt64(3, 99);
        FieldWriter in = new FieldWriter();
        in.writeInt64(1, 5);
        in.writeBytes(2, new byte[]{1, 2});
        in.writeBytes(3, new byte[0]);
        in.writeBytes(4, event.toByteArray());
        in.writeBool(5, true);
        byte[] bytes = in.toByteArray();

        GetDifference difference = ReaderAdapter.mergeFrom(new GetDifference(), bytes);
        assertEquals(5, difference.type);
        assertEquals(1, difference.members.size());
        assertTrue(difference.flag);
        assertNotNull(difference.events.get(0).unknownFields);
        // Byte-for-byte equality shows that field order and the nested unknown field survive
        // re-serialization.
        assertArrayEquals(bytes, difference.toByteArray());

        // Only the payload is required.
        difference.payload = null;
        // Serializing without the payload fails with IllegalStateException.
        assertThrows(IllegalStateException.class, difference::toByteArray);
    }

    @Test
    public void checksumDigestGivesTheStandardsVectors() {
        // GOST R 34.11-2012, 256-bit: the standard's first example, and the empty message.
        assertEquals("9d151eefd8590b89daa6ba6cb74af9275dd051026bb149a452fd84e5e57b5500",
                digest("012345678901234567890123456789012345678901234567890123456789012".getBytes()));
        // The empty message checks the path where update adds no bytes before doFinal.
        assertEquals("3f539a213e97c802cc229d474c6aa32a825a360b2a933a949fd925208d9ce1bb", digest(new byte[0]));
    }

    @Test
    public void groupTypingShowsTheIdleStateAndStopsAtTheHiddenSessionLookup() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        View typing = new View(RuntimeEnvironment.getApplication());
        View idle = new View(RuntimeEnvironment.getApplication());
        TypingUsersListener listener = new TypingUsersListener(new MemberStatusBinder(), typing, idle, text);
        // No typing users: the idle view shows and the typing view hides.
        listener.accept(new int[0]);
        assertEquals(View.INVISIBLE, typing.getVisibility());
        assertEquals(View.VISIBLE, idle.getVisibility());
        // One typing user is named through the session that the hidden lookup gives.
        Throwable thrown = assertThrows(UnsupportedOperationException.class, () -> listener.accept(new int[]{5}));
        // Keeps the first matching frame, the innermost one from TypingUsersListener.
        StackTraceElement stop = null;
        for (StackTraceElement frame : thrown.getStackTrace()) {
            if (stop == null && frame.getClassName().equals(TypingUsersListener.class.getName())) {
                stop = frame;
            }
        }
        assertEquals("TypingUsersListener.java:36", stop.getFileName() + ":" + stop.getLineNumber());
    }

    /**
     * Feeds the whole message in one update, finishes into a buffer sized by getDigestSize, and
     * returns lower-case hex.
     */
    private static String digest(byte[] message) {
        Sha512256Digest digest = new Sha512256Digest();
        digest.update(message, 0, message.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
