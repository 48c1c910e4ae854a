/*
 * Checks that KeepAliveService is declared, so that the package manager resolves it. It then
 * creates the service through Robolectric and expects onStartCommand to throw
 * ArrayIndexOutOfBoundsException from a method named decode before the start mode is returned.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import com.talnovex.android.sdk.services.KeepAliveService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    @Test
    public void serviceIsDeclaredAndItsStartStopsAtTheHiddenLogText() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, KeepAliveService.class);
        // resolveService returns null when no manifest entry matches the intent, so a missing
        // declaration fails here.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, intent).create().get();
        try {
            // START_STICKY comes after a log line whose text is hidden: its decoder gets no characters.
            service.onStartCommand(intent, 0, 1);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            // Only the top frame's method name is compared, so the check holds whichever class
            // declares decode.
            assertEquals("decode", expected.getStackTrace()[0].getMethodName());
        }
    }
}
