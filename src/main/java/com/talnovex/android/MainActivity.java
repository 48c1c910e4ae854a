/*
 * Decides where the app goes on launch: it asks an AccountSession whether a user is logged in,
 * opens StartupActivity if not, and otherwise hands this activity to a routing object and passes
 * the launch intent to DeepLinkHandler. Every object on the way is fetched or invoked through a
 * Class returned by ReflectiveLoader.lookup. Each reflective step unwraps and rethrows its
 * failure, and the outer catch passes it on unchecked. Either path ends by finishing this
 * activity, so it only dispatches and never stays on screen.
 */
package com.talnovex.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ui.AccountSession;
import app.ui.BaseActivity;
import app.ui.ReflectiveLoader;
import app.ui.StartupActivity;

/**
 * Primer activity que carga
 */
public class MainActivity extends BaseActivity {
    /**
     * Static counters kept in the range 0 to 127 by the modulo 128 updates, shared by every
     * instance of this activity.
     */
    private static int roundState = 0;
    private static int branchState = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The outer catch lets checked throwables from the reflective steps leave onCreate through
        // sneakyThrow, without declaring them.
        try {
            int i = 2 % 2;
            int i2 = roundState + 11;
            branchState = i2 % 128;
            // Activity requires this super call; skipping it makes the framework throw after
            // onCreate returns.
            super.onCreate(savedInstanceState);
            // Reflective calls rethrow the exception raised by the invoked method itself
            Object service;
            try {
                service = ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable th) {
                // When getCause is null, the caught throwable is not a wrapper around an error
                // raised inside the invoked method, so it is rethrown itself.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            try {
                ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(service, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Obtained from a call with a null receiver, so a static method, and then used as the
            // receiver of the next call.
            Object owner;
            try {
                owner = ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            AccountSession accountSession;
            try {
                // The cast throws ClassCastException if the returned object is not an
                // AccountSession.
                accountSession = (AccountSession) ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // With no login, the router and deep link steps are skipped entirely.
            if (!accountSession.isLoggedIn()) {
                startActivity(new Intent(this, StartupActivity.class));
                finish();
                int i3 = roundState + 61;
                branchState = i3 % 128;
                if (i3 % 2 == 0) {
                    int i5 = 1 / 0;
                }
                return;
            }
            Object router;
            try {
                router = ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            try {
                // The single argument matches the Activity.class parameter type given to
                // getMethod.
                Object[] args = {this};
                ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", Activity.class).invoke(router, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Runs only after routing has received this activity.
            app.ui.DeepLinkHandler.handleIntent(this, getIntent());
            finish();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased, so any Throwable is thrown without being declared; the return type
     * only lets callers write throw sneakyThrow(th), and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
