/*
 * Handles a save button in two setups: with a ProfileFragment it only forwards the click to
 * ProfileFragment.onSaveClick; with an EditNameFragment it reads and trims the entered text and,
 * by the fragment's edit mode (0, 4, 1 or 3), builds a name, nickname, name-theme or theme request
 * around an AccountSession obtained by reflection. The request is started through the fragment's
 * progress display with a result callback, and any exception raised along the way is rethrown
 * unchecked.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

final class SaveClickListener implements View.OnClickListener, AsyncHelper.ResultCallback {
    /**
     * Set only by the EditNameFragment constructor; onError and onSuccess need it to be non-null.
     */
    final EditNameFragment owner;
    /**
     * Set only by the ProfileFragment constructor; when it is non-null, onClick forwards the click
     * and does nothing else.
     */
    private final ProfileFragment fragment;

    SaveClickListener(EditNameFragment d) {
        this.owner = d;
        this.fragment = null;
    }

    public SaveClickListener(final ProfileFragment fragment) {
        this.owner = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // An instance built with a ProfileFragment has a null owner, so it must return here before
        // any owner access below.
        if (fragment != null) {
            ProfileFragment.onSaveClick(this.fragment);
            return;
        }
        try {
            // Trimming first means input made only of whitespace counts as empty.
            String trim = EditNameFragment.getNameEdit(this.owner).getText().toString().trim();
            if (trim.length() == 0) {
                Toast.makeText(this.owner.getHostActivity(), R.string.toast_empty_name, Toast.LENGTH_SHORT).show();
                return;
            }
            if (EditNameFragment.getEditMode(this.owner) == 0) {
                // The owner is used through its ProgressFragment type, which shows progress while
                // the request runs.
                ProgressFragment progressFragment = this.owner;
                Object holder;
                try {
                    // Invokes a no-argument static method, looked up by reflection on the class
                    // that ReflectiveLoader.callCharMethod returns, to get a holder object.
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    // invoke wraps an exception thrown by the target in InvocationTargetException;
                    // rethrowing the cause lets the original exception reach the outer catch.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    // The same lookup is invoked with the holder as receiver, and its result is
                    // cast to the AccountSession the request needs.
                    session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Mode 0 passes this listener itself as the callback, so its own onSuccess and
                // onError handle the outcome.
                progressFragment.showProgressWithCallback(new NameRequest(session, trim), R.string.edit_name_process, this);
                return;
            }
            if (EditNameFragment.getEditMode(this.owner) == 4) {
                ProgressFragment progressFragment = this.owner;
                Object holder;
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Mode 4 sends a nickname request instead, with a NickResultCallback wrapping this
                // listener.
                progressFragment.showProgressWithCallback(new NicknameRequest(session, trim), R.string.edit_nick_process, new NickResultCallback(this));
                return;
            }
            if (EditNameFragment.getEditMode(this.owner) == 1) {
                ProgressFragment progressFragment = this.owner;
                Object holder;
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Modes 1 and 3 also need the item position held by the fragment.
                int position = EditNameFragment.getItemPosition(this.owner);
                progressFragment.showProgressWithCallback(new NameThemeRequest(session, position, trim), R.string.edit_name_process, new NameResultCallback(this));
                return;
            }
            if (EditNameFragment.getEditMode(this.owner) == 3) {
                ProgressFragment progressFragment = this.owner;
                Object holder;
                try {
                    holder = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke((Object) null, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AccountSession session;
                try {
                    session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", new Class[0]).invoke(holder, new Object[0]);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int position = EditNameFragment.getItemPosition(this.owner);
                // No return follows because this is the last branch; any mode other than 0, 4, 1
                // or 3 sends no request.
                progressFragment.showProgressWithCallback(new ThemeRequest(session, position, trim), R.string.edit_theme_process, new ThemeResultCallback(this));
            }
        } catch (Throwable t) {
            // onClick cannot declare checked exceptions, so every Throwable, including a rethrown
            // cause, leaves through sneakyThrow unchanged.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onError(Exception obj) {
        // The toast uses the owner's host activity, so this works only in the EditNameFragment
        // setup.
        Toast.makeText(this.owner.getHostActivity(), R.string.toast_unable_change, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        // Finishes the host activity once the request reports success.
        this.owner.getHostActivity().finish();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
