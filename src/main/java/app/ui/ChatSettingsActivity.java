/*
 * Opens the chat settings screen. It sets the title, invokes a core method on the core object, and
 * adds a ChatSettingsFragment to the content frame on a first launch.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class ChatSettingsActivity extends BaseActivity2 {


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getActionBarHelper().setTitleRes(R.string.settings_chat_title);

        // This call runs on every creation, including recreation from saved state. The fragment,
        // by contrast, is added only when there is no saved state.
        invokeCore("\u02bc", invokeCore("\u02ca", null));


        ChatSettingsFragment settingsFragment = new ChatSettingsFragment();

        // Skipped on recreation because the fragment manager restores the fragment that was shown
        // before.
        if (bundle == null) {
            FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
            fragmenttransaction.replace(R.id.content_frame, settingsFragment);
            fragmenttransaction.commit();
        }
    }

    // Invokes a no-argument method of the reflectively loaded core class; the invoked method's own exception is rethrown as is.
    private static Object invokeCore(String name, Object target) {
        try {
            return ((Class) ReflectiveLoader.loadObfuscatedApiCall(4, 0, '\u7425')).getMethod(name, (Class[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
