package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.Transport;

@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {

    @Test
    public void deviceLocalePushTokenAndTimeZoneGoToTheServer() {
        List<Object> sent = new ArrayList<>();
        List<Transport.Callback> answers = new ArrayList<>();
        AccountSession session = new AccountSession(AppContextHolder.appContext, new Transport() {
            @Override
            public long send(Object request, Callback callback) {
                sent.add(request);
                answers.add(callback);
                return sent.size();
            }

            @Override
            public void cancel(long requestId) {
            }
        });
        session.settings.pushToken = "push-1";

        List<Object> outcome = new ArrayList<>();
        session.reportDeviceState(42L).onSuccess(outcome::add).onFailure(outcome::add);
        StateSyncRequest request = (StateSyncRequest) sent.get(0);
        assertEquals(42L, request.sessionId);
        assertEquals("push-1", request.pushToken);
        assertEquals(TimeZone.getDefault().getID(), request.timeZone);
        assertTrue(request.locale.length() > 0 && request.deviceName.length() > 0);
        assertTrue("the promise waits for the server's answer", outcome.isEmpty());

        answers.get(0).onResult("ok");
        assertEquals(List.of("ok"), outcome);

        session.reportDeviceState(43L).onFailure(outcome::add);
        IllegalStateException refused = new IllegalStateException("refused");
        answers.get(1).onError(refused);
        assertEquals(refused, outcome.get(1));
    }
}
