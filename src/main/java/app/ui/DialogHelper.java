/*
 * Reads shared content from the fragment's arguments, confirms the chosen target in a dialog and
 * then forwards the content to that target. onCreateView turns the arguments into the shareData
 * field once and adds three child fragments. handleShare looks up the target's name and shows an
 * OK/Cancel dialog. launchShare takes the same fragment, target and activity, sends the stored
 * content through an AccountSession or UploadService, starts the intent from IntentFactory and
 * finishes the activity. shareData is the only state shared between these steps, so onCreateView
 * must set it before launchShare runs, and launchShare clears it at the end.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.io.IOException;
import java.util.ArrayList;

public final class DialogHelper extends BaseFragment
        implements ChatSelectionListener, ShareMenuHost {

    /**
     * Multiplied by each character's index in decodeChars, so each position of a decoded string
     * gets a different mask; index 0 gets none from it, because 0 times the seed is 0.
     */
    private static long hashSeed = 5335915104954452892L;
    /**
     * Each decoded string is a contiguous slice of this array, read from offset through offset +
     * size - 1. The callers use back-to-back slices: (0, 13), then (13, 11), then (24, 26), since
     * 0 + 13 = 13 and 13 + 11 = 24.
     */
    private static char[] lookupChars = {};

    // Decodes an obfuscated string from the lookup table.
    private static String decodeChars(int offset, int size, char key) {
        // Each output char is lookupChars[offset + i] XORed with i times hashSeed and with key,
        // computed as a long; the cast to char keeps only the low 16 bits. Callers intern the
        // result, so repeated argument keys resolve to one canonical String instance.
        char[] buffer = new char[size];
        int i = 0;
        while (i < size) {
            buffer[i] = (char) ((long) lookupChars[offset + i] ^ (long) i * hashSeed ^ key);
            i++;
        }
        return new String(buffer);
    }

    /**
     * Filled by onCreateView, read by launchShare and set back to null there after the intent
     * starts; it stays null when onCreateView found nothing to share, and launchShare reads it
     * without a null check.
     */
    ShareData shareData;

    /**
     * Sets flags inherited from BaseFragment and the share menu resource in the constructor, so
     * they are in place before onCreateView runs.
     */
    public DialogHelper() {
        attached = true;
        setHasMenu(true);
        hasMenu = true;
        setMenuResource(R.menu.menu_share);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_root_content, container, false);
        Bundle arguments = arguments();
        // A non-null mode selects the two send-style branches. Otherwise the arguments are probed
        // for single-key forms in a fixed order: an int id, then a pair of strings, then a byte
        // array, and the first key present wins.
        String mode = arguments.getString(decodeChars(0, 13, '\u3e3d').intern());
        if (mode != null) {
            String variant = arguments.getString(decodeChars(13, 11, '\u1493').intern());
            // In the first mode a matching variant means a plain string. Otherwise a single
            // Parcelable is read once to test and again to use, and becomes a one-element list
            // through its toString().
            if (mode.equals(decodeChars(24, 26, '\uadeb').intern())) {
                if (decodeChars(50, 10, '\0').intern().equals(variant)) {
                    shareData = new ShareData(arguments.getString(
                            decodeChars(60, 25, '\u5275').intern()));
                } else if (arguments.getParcelable(decodeChars(85, 27, '\0').intern()) != null) {
                    var data = new ArrayList<String>();
                    data.add(arguments.getParcelable(decodeChars(85, 27, '\0').intern()).toString());
                    shareData = new ShareData(data);
                } else {
                    // finish() only asks the activity to close; this method keeps going, adds the
                    // child fragments and returns the view, with shareData still null.
                    hostActivity().finish();
                }
            } else if (mode.equals(decodeChars(112, 35, '\u7672').intern())) {
                // In the second mode each URI is kept in string form; a missing list counts as
                // empty, and an empty result closes the activity instead of creating ShareData.
                ArrayList<Uri> uris = arguments.getParcelableArrayList(
                        decodeChars(85, 27, '\0').intern());
                var data = new ArrayList<String>();
                if (uris != null) {
                    for (var uri : uris) {
                        data.add(uri.toString());
                    }
                }
                if (data.size() > 0) {
                    shareData = new ShareData(data);
                } else {
                    hostActivity().finish();
                }
            } else {
                hostActivity().finish();
            }
        } else if (arguments.containsKey(decodeChars(147, 10, '\0').intern())) {
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // be indistinguishable from a real id of 0.
            shareData = new ShareData(arguments.getInt(
                    decodeChars(147, 10, '\0').intern()));
        } else if (arguments.containsKey(decodeChars(157, 12, '\0').intern())) {
            // Only the first key is tested; getString returns null if the second is absent, so
            // ShareData may get one null string.
            shareData = new ShareData(
                    arguments.getString(decodeChars(157, 12, '\0').intern()),
                    arguments.getString(decodeChars(169, 16, '\0').intern()));
        } else if (arguments.containsKey(decodeChars(185, 15, '\u58b6').intern())) {
            shareData = new ShareData(
                    arguments.getByteArray(decodeChars(185, 15, '\u58b6').intern()));
        } else {
            hostActivity().finish();
        }
        // Children are added only on first creation; after recreation the child fragment manager
        // restores them, and adding them again would stack duplicates in the same containers.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                          .add(R.id.content, new ChatSelectionHandler())
                          .add(R.id.search, new GlobalSearchFragment())
                          .add(R.id.placeholder, new ContactsInviteFragment())
                          .commit();
        }
        return view;
    }

    /**
     * The outer catch passes every Throwable, checked ones included, through rethrow, so the
     * method needs no throws clause.
     */
    @Override
    public final void handleShare(AvatarRequest target) {
        try {
            Activity activity = hostActivity();
            String name;
            // Type 1 reads the name from the member repository, type 2 reads the title of the
            // state found for the id; both use the same two-step reflective lookup of the
            // AccountSession.
            if (target.type == 1) {
                // Resolve the application component reflectively.
                Object app;
                try {
                    // A static no-arg method of the resolved class yields an object, and the next
                    // lookup invokes a method on that object. Method.invoke wraps failures in
                    // InvocationTargetException, so getCause is rethrown to surface the exception
                    // raised inside the call, falling back to the wrapper when there is no cause.
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                AccountSession component;
                try {
                    component = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                name = component.getMemberRepository().get(target.id).displayName.getValue();
            } else if (target.type == 2) {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                AccountSession component;
                try {
                    component = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                name = component.findState(target.id).title.getValue();
            } else {
                // Any other type closes the activity and returns without a dialog.
                activity.finish();
                return;
            }

            // The message joins the confirm_share text, a one-character separator, the name and a
            // one-character suffix. The OK listener holds this fragment, the target and the
            // activity, the same three values launchShare takes; Cancel uses a shared
            // DismissClickListener instance.
            new AlertDialog.Builder(hostActivity())
                    .setMessage(hostActivity().getString(R.string.confirm_share)
                                + decodeChars(200, 1, '\0').intern() + name
                                + decodeChars(201, 1, '\0').intern())
                    .setPositiveButton(R.string.dialog_ok,
                            new LaunchClickListener(this, target, activity))
                    .setNegativeButton(R.string.dialog_cancel, DismissClickListener.INSTANCE)
                    .show();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void launchShare(DialogHelper fragment, AvatarRequest target, Activity activity) {
        try {
            // The intent gets the string extras first. The content is then sent by exactly one
            // branch, tested in order: text, a non-empty URI list, id, then payload.
            Intent intent = IntentFactory.createPlayerIntent(target, false, activity);
            if (fragment.shareData.primary != null) {
                intent.putExtra(decodeChars(157, 12, '\0').intern(), fragment.shareData.primary);
            }
            if (fragment.shareData.secondary != null) {
                intent.putExtra(decodeChars(169, 16, '\0').intern(), fragment.shareData.secondary);
            }
            if (fragment.shareData.secondary != null) {
                intent.putExtra(decodeChars(185, 15, '\u58b6').intern(), fragment.shareData.secondary);
            }
            if (fragment.shareData.text != null) {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                AccountSession component;
                try {
                    component = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                component.sendText(target, fragment.shareData.text);
            } else if (fragment.shareData.uris.size() > 0) {
                // Each URI goes out in its own upload call with a new UploadListener bound to the
                // fragment; the service and the string value are looked up again on every pass.
                for (String uriString : fragment.shareData.uris) {
                    Object app;
                    try {
                        app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    UploadService service;
                    try {
                        service = (UploadService) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                                .getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    Uri uri = Uri.parse(uriString);
                    Object app1;
                    try {
                        app1 = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    String value;
                    try {
                        value = (String) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                                .getMethod("", null).invoke(app1, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    service.upload(uri, value, target, new UploadListener(fragment));
                }
            } else if (fragment.shareData.id != null) {
                Object app;
                try {
                    app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                try {
                    ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(app, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                Object app1;
                try {
                    app1 = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                AccountSession component;
                try {
                    component = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app1, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                // The id is used as an index into entries(), so an id outside its range throws,
                // and the outer catch passes that exception on.
                String entryName = ((ListEntry) component.entries()
                        .get(fragment.shareData.id.intValue())).label.getValue();
                // title is a one-character prefix plus the entry label. The third shareItems
                // argument wraps title, an 11-character piece, the id in decimal and a
                // one-character suffix; for id 7 the digits part is "7". ids holds only that
                // single id.
                String title = decodeChars(202, 1, '\0').intern().concat(entryName);
                ArrayList<Integer> ids = new ArrayList<>();
                ids.add(fragment.shareData.id);
                Object app2;
                try {
                    app2 = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                AccountSession component1;
                try {
                    component1 = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                            .getMethod("", null).invoke(app2, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                component1.shareItems(target, title,
                        decodeChars(203, 1, '\u4783').intern().concat(title)
                                .concat(decodeChars(204, 11, '\0').intern()
                                        .concat(Integer.toString(fragment.shareData.id.intValue()))
                                        .concat(decodeChars(215, 1, '\u391a').intern())),
                        ids);
            } else if (fragment.shareData.payload != null) {
                try {
                    Object app;
                    try {
                        app = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                                .invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    AccountSession component;
                    try {
                        component = (AccountSession) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                                .getMethod("", null).invoke(app, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    component.sendPayload(target, PayloadParser.parse(fragment.shareData.payload));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The intent starts before the activity finishes, and shareData is cleared last; a
            // second call on the same fragment would therefore fail at the first extras check.
            fragment.startActivity(intent);
            activity.finish();
            fragment.shareData = null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Closes the given dialog and touches no fragment state.
     */
    static void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts any
        // Throwable. Because of erasure the cast does nothing at run time, and the original object
        // is thrown unchanged. The return type lets callers write throw rethrow(t), which marks
        // that path as ending; the method never actually returns.
        throw (T) thrown;
    }
}
