/*
 * Exercises the session's TimeFormatter under Robolectric locale qualifiers. It covers plural-form
 * indexes from the locale's rule for Arabic, French and Russian, and text chosen by count, with an
 * unknown key returned unchanged. It also covers minutes-and-seconds duration text and presence
 * wording for each network state.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FormatterTest {
    private static TimeFormatter formatter() {
        return MessengerApplication.getSession().getFormatter();
    }

    /**
     * Maps each count to its plural-form index under the current locale's rule, keeping the input
     * order.
     */
    private static int[] forms(int... counts) {
        int[] forms = new int[counts.length];
        for (int i = 0; i < counts.length; i++) forms[i] = formatter().rule.getPluralForm(counts[i]);
        return forms;
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicPluralForms() {
        // In Arabic, 0 and 1 share form 1, 2 and 10 give form 3, and 11 and 100 give form 5.
        assertEquals("[1, 1, 3, 3, 5, 5]", java.util.Arrays.toString(forms(0, 1, 2, 10, 11, 100)));
    }

    @Test
    @Config(qualifiers = "fr")
    public void frenchPluralForms() {
        // In French, 0 and 1 take the singular form 1, and both 2 and 21 take form 5.
        assertEquals("[1, 1, 5, 5]", java.util.Arrays.toString(forms(0, 1, 2, 21)));
    }

    @Test
    @Config(qualifiers = "ru")
    public void slavicPluralForms() {
        // In Russian, counts ending in 1 except 11 give form 1 (21, 101), endings 2 to 4 except 12
        // to 14 give form 3 (3, 22), and the rest give form 5 (5, 11, 12, 25, 111).
        assertEquals("[1, 3, 5, 5, 3, 5, 5, 1, 5, 1]", java.util.Arrays.toString(forms(1, 3, 5, 12, 22, 25, 111, 21, 11, 101)));
    }

    @Test
    public void textsTakeTheFormOfTheCount() {
        assertEquals("{count} member", formatter().format("groups.members", 1));
        assertEquals("{count} members", formatter().format("groups.members", 7));
        assertEquals("typing…", formatter().format("typing.simple", TimeFormatter.defaultStyle));
        // A key with no texts is returned as the text itself, and 65 seconds is written as 1:05.
        assertEquals("no.such.key", formatter().format("no.such.key", 2));
        assertEquals("1:05", TimeFormatter.format(65));
    }

    @Test
    public void presenceTextOfAMember() {
        TimeFormatter formatter = formatter();
        assertEquals("online", formatter.formatPresence(new NetworkInfo(NetworkInfo.NetworkState.ONLINE), TimeFormatter.defaultStyle));
        long seconds = System.currentTimeMillis() / 1000;
        String lastSeen = formatter.formatPresence(new NetworkInfo(NetworkInfo.NetworkState.OFFLINE, seconds), TimeFormatter.defaultStyle);
        assertTrue(lastSeen, lastSeen.startsWith("last seen ") && lastSeen.length() > "last seen ".length());
        assertEquals("offline", formatter.formatPresence(new NetworkInfo(NetworkInfo.NetworkState.OFFLINE), TimeFormatter.defaultStyle));
        // OFFLINE with a time gives "last seen" text, and without one gives "offline". UNKNOWN
        // gives null, not text.
        assertNull(formatter.formatPresence(new NetworkInfo(NetworkInfo.NetworkState.UNKNOWN), TimeFormatter.defaultStyle));
    }
}
