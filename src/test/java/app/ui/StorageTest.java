/*
 * Checks that values outlive the objects that wrote them. Byte stores opened by name share their
 * contents: a later put under the same key replaces the earlier one, and a different name starts
 * empty. An account setting written through the app's session can be read back by a freshly built
 * AccountSession.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void storedBytesAndSettingsOutliveTheirStore() {
        Storage.openBytes("book_import").put(0L, new byte[]{1, 2});
        Storage.openBytes("book_import").put(0L, new byte[]{3});
        // A newly opened handle sees what earlier handles wrote, and a missing key reads as null.
        ResponseContext.BlobCache cache = new ResponseContext.BlobCache(Storage.openBytes("book_import"));
        assertArrayEquals(new byte[]{3}, cache.get(0L));
        assertNull(cache.get(1L));
        assertNull(Storage.openBytes("other").get(0L));

        AccountSession session = MessengerApplication.getSession();
        session.setSendByEnter(true);
        // A new session on the same app context reads true, so the setting was stored and not held
        // only in the first session object.
        assertEquals(true, new AccountSession(AppContextHolder.appContext, null).isSendByEnter());
        assertEquals(false, session.isLoggedIn());
    }
}
