/*
 * Tests invite-link joining. Confirming the join dialog runs InviteConfirmListener until it throws
 * UnsupportedOperationException at a fixed line of its file. InviteRequest resolves either the
 * bare code or the full link against the session's group repository. The three requests share one
 * outcome array, and the assertions come only after idleMainLooper, so any callback posted to the
 * main looper has run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Joining a chat from its invite link, once the user confirms. */
@RunWith(RobolectricTestRunner.class)
public class JoinByLinkTest {
    @Test
    public void confirmingTheJoinStopsAtTheHiddenSession() {
        StatusBarActivity activity = Robolectric.buildActivity(StatusBarActivity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Join?").show();
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> new InviteConfirmListener(activity, "team-link").onClick(dialog, AlertDialog.BUTTON_POSITIVE));
        // InviteTest.stop gives the stack frame the throw is pinned to; its file name and line are
        // joined as "file:line" and compared.
        assertEquals("InviteConfirmListener.java:17", InviteTest.stop(thrown).getFileName() + ":" + InviteTest.stop(thrown).getLineNumber());
    }

    @Test
    public void theLinkJoinsItsGroupOnceAndAnUnknownLinkFails() {
        AccountSession session = MessengerApplication.getSession();
        ChatMenuState group = new ChatMenuState(6, 1, "Team");
        // The group's link lives in typeSource, so both the bare code "team-link" and the full URL
        // must resolve to group 6.
        group.typeSource.setValue("https://example.org/join/team-link");
        session.getGroupRepository().put(6, group);
        Object[] outcome = new Object[2];
        // Both joining requests write slot 0, so it ends with whichever answers last. It must hold
        // 6, and a member count of 1 shows that joining the same group twice adds only one member.
        subscribe(new InviteRequest(session, "team-link"), outcome, 0);
        subscribe(new InviteRequest(session, "https://example.org/join/team-link"), outcome, 0);
        // An unknown link writes slot 1, which receives the error message rather than a group id.
        subscribe(new InviteRequest(session, "other"), outcome, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(6, outcome[0]);
        assertEquals(1, group.members.size());
        assertEquals("no group has the invite link other", outcome[1]);
    }

    /**
     * Stores the group id on success or the exception's message on error at index at, so one
     * Object array can hold either kind of outcome.
     */
    private static void subscribe(InviteRequest request, Object[] outcome, int at) {
        request.subscribe(new AsyncHelper.ResultCallback<Integer>() {
            @Override public void onSuccess(Integer groupId) { outcome[at] = groupId; }
            @Override public void onError(Exception e) { outcome[at] = e.getMessage(); }
        });
    }
}
