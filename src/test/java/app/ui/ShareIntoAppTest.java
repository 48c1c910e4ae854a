/*
 * Exercises sharing into the app: a chat picked in ChatSelectionHandler reaches its host, messages
 * sent together keep distinct ids, and the share activity and DialogHelper throw at known frames.
 * Host stands in for the share screen. It adds the picker into its own frame once its view exists
 * and records the AvatarRequest passed to handleShare.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Share into the app: the share screen, and picking the chat to share into. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoAppTest {
    /** Stands where the share screen hosts the chat picker: it takes the picked chat. */
    public static final class Host extends Fragment implements ChatSelectionListener {
        /**
         * Null until the picker calls handleShare.
         */
        AvatarRequest picked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            // The picker is added under this id, so the frame must carry it before onViewCreated
            // commits.
            frame.setId(R.id.content);
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // commitNow adds the picker synchronously, so its list is the frame's first child as
            // soon as the host itself is committed.
            getChildFragmentManager().beginTransaction().add(R.id.content, new ChatSelectionHandler()).commitNow();
        }

        @Override
        public void handleShare(AvatarRequest target) {
            picked = target;
        }
    }

    @Test
    public void tappingAChatHandsItToTheShareScreen() {
        // Puts one group, with id 5, into the session so the picker's list has a row to tap.
        MessengerApplication.getSession().getGroupRepository().put(5, new ChatMenuState(5, 1, "Team"));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        RecyclerView list = (RecyclerView) ((ViewGroup) host.getView()).getChildAt(0);
        // Without a measure and layout pass the RecyclerView has no child views to click.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        ShadowLooper.idleMainLooper();
        // The only row is the group put in above, so the picked request should equal the group
        // request for id 5.
        list.getChildAt(0).performClick();
        assertEquals(AvatarRequest.forGroup(5), host.picked);
    }

    @Test
    public void itemsSharedTogetherKeepTheirOwnIds() {
        AccountSession session = MessengerApplication.getSession();
        AvatarRequest peer = AvatarRequest.forPerson(33);
        for (String text : new String[] {"a", "b", "c"}) session.sendText(peer, text);
        // Deletes only the second of the three messages, by its id; two messages left shows that
        // the id matched exactly one message.
        session.deleteMessages(peer, new long[] {session.getChatMessages(peer).get(1).id});
        assertEquals(2, session.getChatMessages(peer).size());
    }

    @Test
    public void sharingTextIntoTheAppStopsAtTheShareScreensHiddenTheme() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
        Throwable thrown = assertThrows(UnsupportedOperationException.class, () -> Robolectric.buildActivity(
                com.talnovex.android.sdk.controllers.share.ShareActivity.class, send).setup());
        // findFirst takes the topmost ShareActivity frame; get throws NoSuchElementException if
        // none is on the stack.
        StackTraceElement at = java.util.Arrays.stream(thrown.getStackTrace())
                .filter(frame -> frame.getClassName().endsWith(".ShareActivity")).findFirst().get();
        assertEquals("ShareActivity.java:31", at.getFileName() + ":" + at.getLineNumber());
    }

    @Test
    public void theChatChooserStopsAtItsHiddenArgumentNames() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogHelper chooser = new DialogHelper();
        chooser.setArguments(new android.os.Bundle());
        Throwable thrown = assertThrows(ArrayIndexOutOfBoundsException.class, () -> activity.getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, chooser).commitNow());
        // substring(7) drops the seven characters of the app.ui. prefix, leaving the simple class
        // name before the method name.
        assertEquals("DialogHelper.decodeChars", InviteTest.stop(thrown).getClassName().substring(7) + "." + InviteTest.stop(thrown).getMethodName());
    }
}
