package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contacts list and its screen, and sharing the custom tab's URL, up to their hidden steps. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Test
    public void contactsListOpensAndStopsAtTheHiddenThemeOfItsFirstRow() {
        MessengerApplication.getSession().contacts.add(new Contact2(7, "Ann", null));
        // The screen hosts the contacts list; its first row reads its colours through the hidden lookup.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(FragmentHostActivity2.class).setup());
        assertEquals("ItemViewHolder.java:42", InviteTest.stop(thrown).getFileName() + ":" + InviteTest.stop(thrown).getLineNumber());
    }

    @Test
    public void linkReceiverStopsAtItsHiddenShareAction() {
        Intent tabShare = new Intent().setData(Uri.parse("https://example.org/page"));
        // The share intent's action is held by the receiver's own emptied decoder.
        Throwable thrown = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> new LinkReceiver().onReceive(RuntimeEnvironment.getApplication(), tabShare));
        assertEquals("decode", InviteTest.stop(thrown).getMethodName());
    }
}
