/*
 * Shows an editing screen for one text value and saves the trimmed text back through the account
 * session. In mode 2 the value is prefilled from a per-item state found by item id, and in mode 0
 * from the current user's entry in a member map. newInstance stores the mode and item id in the
 * arguments, and onCreateView reads them back, inflates the layout, colors views from a theme
 * object fetched by reflection, and wires the cancel and save buttons. A save runs as a progress
 * task: success finishes the host activity, failure shows a toast. The keyboard helper is used in
 * onResume and onStop, and onDestroyView drops it.
 */
package app.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public final class EditAboutFragment extends ProgressFragment {
    /**
     * Picks the byte-array branch of decryptString; while it is true, the char and int branches
     * are never reached.
     */
    private static boolean sUseAltPath = true;
    /**
     * Subtracted from each looked-up table entry in decryptString before the value is narrowed to
     * a char.
     */
    private static int sKeyOffset = 180;
    private static boolean sUseFastPath = true;
    /**
     * Lookup table indexed by each input element shifted by the index argument; an index outside
     * its bounds throws ArrayIndexOutOfBoundsException.
     */
    private static char[] sKeyChars = new char[]{};
    /** Edit mode read from the arguments. */
    private int mode;

    /** "Edit name/about" field. */
    private EditText nameEdit;

    /** Used to show and hide the software keyboard. */
    private KeyboardHelper keyboardHelper;

    /** Item ID. */
    private int itemId;

    /** Hint text view. */
    private TextView hintView;

    /**
     * The keys used here come from the same decryptString call that onCreateView uses to read
     * them, so writer and reader must stay in step.
     */
    public static EditAboutFragment newInstance(int mode, int itemId) {
        Bundle args = new Bundle();
        args.putInt(decryptString(127, new byte[]{}, null, null).intern(), mode);
        args.putInt(decryptString(127, new byte[]{}, null, null).intern(), itemId);
        EditAboutFragment fragment = new EditAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The whole body is wrapped so that checked exceptions from the reflective calls can
        // escape through sneakyThrow without being declared.
        try {
            Bundle args = getArguments();
            // If the fragment was built without newInstance, getArguments returns null and this
            // line throws a NullPointerException.
            mode = args.getInt(decryptString(127, new byte[]{}, null, null).intern());
            itemId = getArguments().getInt(decryptString(127, new byte[]{}, null, null).intern());

            // Created here and cleared in onDestroyView, so onResume and onStop depend on
            // onCreateView having run first.
            keyboardHelper = new KeyboardHelper(getHostActivity());

            View view = inflater.inflate(R.layout.fragment_edit_about, container, false);
            Object app;
            try {
                // Loads a class through ReflectiveLoader and invokes a static no-argument method
                // on it; the returned object holds the theme read on the next statement.
                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // Unwraps an InvocationTargetException so the real exception propagates; if there
                // is no cause, the caught exception itself is rethrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Reads a field of the fetched object as ThemeColors and uses its dividerColor as the
            // root background.
            view.setBackgroundColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(app)).dividerColor);
            nameEdit = (EditText) view.findViewById(R.id.nameEdit);
            try {
                // The same fetch is repeated before each theme read instead of reusing the earlier
                // result.
                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            nameEdit.setTextColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(app)).bubbleInset);

            hintView = (TextView) view.findViewById(R.id.hint);
            try {
                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            hintView.setTextColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(app)).bubbleElevation);

            // Mode 2 prefills from per-item state and mode 0 from the current user's member entry.
            // Any other mode leaves the field empty, and the save button then does nothing.
            switch (mode) {
                case 2: {
                    AccountSession session;
                    try {
                        app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Invokes a no-argument instance method on the fetched object to get the
                        // AccountSession.
                        session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The state returned for itemId is dereferenced directly, so it must exist for
                    // this item.
                    ChatMenuState settings = session.findState(itemId);
                    nameEdit.setText(settings.about.get());
                    break;
                }
                case 0: {
                    AccountSession session;
                    try {
                        app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Int-keyed map of members; the lookup below uses the session's user id as the
                    // key.
                    SparseArray<BlockedUser> blocked = session.getMemberRepository();
                    try {
                        app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // SparseArray.get returns null for a missing key, so the current user must be
                    // present or the next line throws.
                    BlockedUser user = blocked.get(session.getUserId());
                    nameEdit.setText(user.nameValue.get());
                    // The hint is set only in mode 0.
                    nameEdit.setHint(getString(R.string.edit_about_edittext_hint));
                    break;
                }
                default:
                    break;
            }

            View dividerTop = view.findViewById(R.id.dividerTop);
            try {
                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Both dividers take bubbleShadow, unlike the root, which uses dividerColor.
            dividerTop.setBackgroundColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(app)).bubbleShadow);
            View dividerBot = view.findViewById(R.id.dividerBot);
            try {
                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            dividerBot.setBackgroundColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(app)).bubbleShadow);

            // Cancel finishes the host activity without saving anything.
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getHostActivity().finish();
                }
            });
            TextView cancelView = (TextView) view.findViewById(R.id.cancel);
            try {
                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cancelView.setTextColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(app)).bubbleInset);

            // Acts as both the click listener and the result callback, so the task started on
            // click reports back to this same object, which reaches the fragment through owner.
            final class SaveClickListener implements View.OnClickListener, AsyncHelper.ResultCallback {
                private EditAboutFragment owner;

                SaveClickListener(EditAboutFragment fragment) {
                    owner = fragment;
                }

                @Override
                public final void onClick(View view) {
                    try {
                        // Whitespace-only input becomes null: for example, "  " trims to "" of
                        // length 0, so a cleared field sends null rather than an empty string.
                        String value = owner.nameEdit.getText().toString().trim();
                        if (value.length() == 0) {
                            value = null;
                        }
                        // Clicks in any mode other than 0 or 2 are ignored.
                        if (owner.mode == 0 || owner.mode == 2) {
                            Object app;
                            try {
                                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            AccountSession session;
                            try {
                                session = (AccountSession) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (owner.mode == 0) {
                                // Mode 0 wraps the session and value in a SaveRequest and hands
                                // this object over as the callback.
                                owner.showProgressWithCallback(new SaveRequest(session, value), R.string.progress_common, this);
                            } else {
                                // Mode 2 gets a task from describeGroup for the item id and value,
                                // shows progress for it, and subscribes this object to its result.
                                owner.showProgressForTask(session.describeGroup(owner.itemId, value), R.string.progress_common).subscribe(this);
                            }
                        }
                    } catch (Throwable t) {
                        throw sneakyThrow(t);
                    }
                }

                @Override
                public final void onSuccess(Object result) {
                    // Closing the activity on success is the only way a successful save leaves the
                    // screen.
                    owner.getHostActivity().finish();
                }

                @Override
                public final void onError(Exception e) {
                    // On failure the screen stays open with the typed text, so the user can retry.
                    Toast.makeText(owner.getHostActivity(), R.string.toast_unable_change,
                            Toast.LENGTH_SHORT).show();
                }
            }
            view.findViewById(R.id.ok).setOnClickListener(new SaveClickListener(this));
            TextView okView = (TextView) view.findViewById(R.id.ok);
            try {
                app = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            okView.setTextColor(((ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(app)).bubbleInset);

            return view;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The field gets focus before the helper is called, so the helper acts on the focused
        // view.
        nameEdit.requestFocus();
        keyboardHelper.hideKeyboard(nameEdit, true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Called with false here, in contrast to the true passed in onResume.
        keyboardHelper.hideKeyboard(nameEdit, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released with the view; the next onCreateView builds a new helper.
        keyboardHelper = null;
    }

    /** Decodes a string through the key table; the flags pick which input array is used. */
    private static String decryptString(int index, byte[] byteArray, int[] intArray, char[] charArray) {
        // Each branch walks its array from last to first, so output slot i takes input element
        // len-1-i; for a 3-element input, slot 0 comes from element 2. The byte branch adds index
        // while the char and int branches subtract it; that result indexes sKeyChars, and
        // sKeyOffset is subtracted before the narrowing. Only the chosen branch's array is read,
        // so callers pass null for the others.
        String result;
        int idx;
        char[] tempArr;
        int len;

        if (sUseAltPath) {
            tempArr = new char[byteArray.length];
            idx = 0;
            len = tempArr.length;
            while (idx < len) {
                tempArr[idx] = (char) (sKeyChars[(byteArray[len - 1 - idx] + index)] - sKeyOffset);
                idx++;
            }
            result = new String(tempArr);
        } else if (sUseFastPath) {
            tempArr = new char[charArray.length];
            idx = 0;
            len = tempArr.length;
            while (idx < len) {
                tempArr[idx] = (char) (sKeyChars[(charArray[len - 1 - idx] - index)] - sKeyOffset);
                idx++;
            }
            result = new String(tempArr);
        } else {
            tempArr = new char[intArray.length];
            idx = 0;
            len = tempArr.length;
            while (idx < len) {
                tempArr[idx] = (char) (sKeyChars[(intArray[len - 1 - idx] - index)] - sKeyOffset);
                idx++;
            }
            result = new String(tempArr);
        }
        return result;
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the original Throwable is
        // thrown unchanged; the RuntimeException return type lets callers write throw
        // sneakyThrow(t), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
