/*
 * Asks the session to report its device state under id 42, then reads the fields the test server
 * stored for that id. The push token is set in settings first, so the reported value can be
 * matched exactly.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session reports its device, locale, push token and time zone to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest extends ServerTestSupport {
    @Test
    public void deviceLocalePushTokenAndTimeZoneGoToTheServer() throws Exception {
        AccountSession session = MessengerApplication.getSession();
        session.settings.pushToken = "push-1";

        List<Object> outcome = new ArrayList<>();
        // Success and failure both go into one list, so the await ends either way and the type
        // check below shows which one came.
        session.reportDeviceState(42L).onSuccess(outcome::add).onFailure(outcome::add);
        ServerTestSupport.await(() -> !outcome.isEmpty());
        assertTrue(outcome.toString(), outcome.get(0) instanceof BoolResponse);

        Map<String, String> device = ServerTestSupport.server.deviceOf(42L);
        assertEquals("push-1", device.get("push token"));
        assertEquals(TimeZone.getDefault().getID(), device.get("time zone"));
        assertTrue(device.get("locale").length() > 0 && device.get("device").length() > 0);
    }
}
