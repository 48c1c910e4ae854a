/*
 * Sets the security title and resolves a shared instance through ForkUtils.loadClass and a
 * reflective static call. It then invokes a method on that instance, and on first creation only it
 * places an EncryptionSettingsFragment in the content frame. Any throwable, checked or not, leaves
 * onCreate through sneakyThrow.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * SecurityActivity hosts an EncryptionSettingsFragment under the security title.
 */
public class SecurityActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            getSupportActionBar().setTitle(R.string.security_title);

            // Resolves the shared instance reflectively and calls a method on it.
            Object instance;
            try {
                instance = ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown to surface the original. The wrapper itself is rethrown only when it
                // has no cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // This call runs on the instance returned by the first one, so the two must stay in
            // this order; its result is discarded.
            try {
                ((Class) ForkUtils.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(instance, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            EncryptionSettingsFragment pick = new EncryptionSettingsFragment();
            // On recreation the fragment manager restores the fragment that is already attached,
            // so replacing here again would stack a second copy.
            if (savedInstanceState == null) {
                FragmentManager fragments = getSupportFragmentManager();
                FragmentTransaction transaction = fragments.beginTransaction();
                transaction.replace(R.id.content_frame, pick);
                transaction.commit();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged. The RuntimeException
        // return type only lets callers write throw, so the compiler sees the path end.
        throw (T) thrown;
    }
}
