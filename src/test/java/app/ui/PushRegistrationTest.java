package app.ui;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push token is fetched and registered, up to the hidden log texts. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void registrationStopsAtItsHiddenLogText() {
        // The first thing the registrar does is log a text that its emptied block decoder holds.
        Throwable thrown = assertThrows(StringIndexOutOfBoundsException.class,
                () -> new PushRegistrar().initialize(RuntimeEnvironment.getApplication()));
        SettingsScreensTest.assertStopsAt(thrown, "PushRegistrar.java", 249);
    }
}
