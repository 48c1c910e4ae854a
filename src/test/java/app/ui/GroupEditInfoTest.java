/*
 * Checks that the edit-info screen throws at its expected frames during setup. It also checks that
 * AccountSession renames a group only to a trimmed, non-blank title, and that passing null removes
 * the description.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing a group's title, description and photo. */
@RunWith(RobolectricTestRunner.class)
public class GroupEditInfoTest {

    @Test
    public void editorStopsAtTheHiddenGroupKey() {
        // EditInfoFragment keeps the group id under a name that the hidden decoder holds.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(EditInfoActivity.class).setup());
        SettingsScreensTest.assertStopsAt(thrown, "EditInfoFragment.java", 289);
        SettingsScreensTest.assertStopsAt(thrown, "EditInfoActivity.java", 16);
    }

    @Test
    public void aTitleMustHoldTextAndADescriptionMayBeRemoved() {
        AccountSession session = MessengerApplication.getSession();
        ChatMenuState group = new ChatMenuState(61, 0, "Crew");
        session.getGroupRepository().put(61, group);
        Exception[] failed = {null};
        // A title of only spaces is rejected with IllegalArgumentException, and the next rename
        // stores the title trimmed.
        session.renameGroup(61, "   ").onError(e -> failed[0] = e);
        assertTrue(failed[0] instanceof IllegalArgumentException);
        session.renameGroup(61, " Crew 2 ");
        assertEquals("Crew 2", group.title.getValue());
        session.describeGroup(61, "Our team");
        // Null after a real description removes it, so about reads null.
        session.describeGroup(61, null);
        assertNull(group.about.getValue());
    }
}
