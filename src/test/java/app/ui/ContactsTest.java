package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 (contacts list and its screen) and 7 (sharing the custom tab's URL) of the contacts issue, up to their hidden steps. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private static DataSource<Contact2> contacts() {
        return new DataSource<>(new DataSource.Loader<Contact2>() {
            @Override public void loadAfter(Object key, PageResult<Contact2> result) { }
            @Override public void loadBefore(Object key, PageResult<Contact2> result) { }
        });
    }

    @Test
    public void contactRowsStopAtTheHiddenTheme() {
        ItemAdapter adapter = new ItemAdapter(contacts(), RuntimeEnvironment.getApplication(), true, null);
        assertEquals(0, adapter.getItemCount());
        // A row reads its colours through the hidden lookup as it is made (ItemViewHolder.java:42).
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0));
        assertEquals("ItemViewHolder.java:42", InviteTest.stop(thrown).getFileName() + ":" + InviteTest.stop(thrown).getLineNumber());
    }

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
