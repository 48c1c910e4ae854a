/*
 * On creation, clears the action-bar background and subtitle; on a fresh start it makes two
 * reflective calls and then puts a PlaceholderAdapter into the content frame. Any throwable,
 * checked or not, leaves onCreate through the rethrow helper.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class PlaceholderActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Color 0 has zero alpha, so the action bar becomes fully transparent.
            getActionBarHelper().setBackgroundDrawable(new ColorDrawable(0));
            getActionBarHelper().setSubtitle((CharSequence) null);

            if (savedInstanceState == null) {
                Object holder;
                try {
                    // A no-argument static method on a resolved class returns an object. A second
                    // no-argument method is then called on that object and its result ignored.
                    // Both calls run before the fragment is added.
                    holder = ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(null, new Object[0]);
                } catch (Throwable t) {
                    // Reflective invoke wraps exceptions thrown by the target. Rethrowing the
                    // cause surfaces the original exception, and the wrapper itself is thrown only
                    // when it has no cause.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    ((Class<?>) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                PlaceholderAdapter placeholder = new PlaceholderAdapter();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, placeholder);
                transaction.commit();
            }
        } catch (Throwable t) {
            // onCreate cannot declare checked throwables, so the helper lets them pass unchanged
            // instead of wrapping them.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
