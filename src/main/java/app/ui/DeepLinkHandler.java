/*
 * Turns an incoming Intent into an invite lookup. The Intent must carry the expected action and a
 * data URI with one of two markers. The last segment of the URI, split on the marker found, is
 * appended to a prefix string fetched by reflection, and the resulting URL is requested.
 * InviteResponseHandler handles a successful response, and inviteConfirm is the dialog it may fall
 * back to. The two static counters are read and rewritten by every method here, so which decoding
 * branch runs depends on the history of earlier calls.
 */
package app.ui;

import android.content.Intent;

public final class DeepLinkHandler {
    /**
     * Every output char of decodeString is XORed with this value, but the cast to char keeps only
     * its low 16 bits.
     */
    private static long xorKey = -6307100405547962838L;

    // Counters stepped on every call; their parity selects between branches.
    static int guardIndex = 0;
    static int guardCount = 1;

    /**
     * Each char at position i of the array is XORed with i times a seed char and then with xorKey.
     * The parity of the counters decides which element is the seed and how long the output is.
     */
    private static String decodeString(char[] encoded) {
        // With guardCount = 1 this gives (1 + 37) % 128 = 38, which is even, so the else branch
        // runs: the seed is encoded[0], the output is one char shorter and decoding starts at
        // index 1.
        guardIndex = (guardCount + 37) % 128;
        char firstValue;
        char[] output;
        int start;
        if (guardIndex % 2 != 0) {
            firstValue = encoded[1];
            output = new char[encoded.length / 1];
            start = 0;
        } else {
            firstValue = encoded[0];
            output = new char[encoded.length - 1];
            start = 1;
        }
        guardIndex = (guardCount + 45) % 128;
        if (guardIndex % 2 != 0) {
        }
        // Position start is written to slot start - 1. When start begins at 1, the seed char
        // itself is left out of the result.
        while (start < encoded.length) {
            guardCount = (guardIndex + 81) % 128;
            if (guardCount % 2 == 0) {
            }
            int outputIndex = start - 1;
            output[outputIndex] = (char) (int) ((encoded[start] ^ (start * firstValue)) ^ xorKey);
            start += 1;
        }
        return new String(output);
    }

    public static void handleIntent(final StatusBarActivity statusBarActivity, Intent intent) {
        try {
            guardCount = (guardIndex + 109) % 128;
            if (guardCount % 2 == 0) {
            }
            // Without a non-null action that equals the decoded one and a non-null data URI, the
            // method returns and does nothing.
            if (intent.getAction() != null) {
                guardIndex = (guardCount + 43) % 128;
                if (guardIndex % 2 != 0) {
                }
                if (intent.getAction().equals(decodeString(new char[0]).intern()) && intent.getData() != null) {
                    guardIndex = (guardCount + 23) % 128;
                    if (guardIndex % 2 != 0) {
                    }
                    String dataText = intent.getData().toString();
                    // A null URI string falls to the default case and returns.
                    switch (dataText != null ? 0 : 1) {
                        case 0:
                            // The first marker takes priority when choosing the separator. If
                            // neither marker is present, nothing is requested.
                            if (dataText.contains(decodeString(new char[0]).intern())
                                    || dataText.contains(decodeString(new char[0]).intern())) {
                                String[] pathParts;
                                if (dataText.contains(decodeString(new char[0]).intern())) {
                                    guardCount = (guardIndex + 111) % 128;
                                    if (guardCount % 2 == 0) {
                                    }
                                    pathParts = dataText.split(decodeString(new char[0]).intern());
                                    int unused = 2 % 2;
                                } else {
                                    pathParts = dataText.contains(decodeString(new char[0]).intern()) ? dataText.split(decodeString(new char[0]).intern()) : null;
                                }
                                if (pathParts != null) {
                                    // String.split drops trailing empty strings, so a URI that
                                    // ends in the separator yields the segment before it.
                                    String name = pathParts[pathParts.length - 1];
                                    Object config;
                                    try {
                                        // The first call is static and its result is the receiver
                                        // of the second. When reflection wraps a failure, the
                                        // cause is rethrown so the underlying exception surfaces.
                                        config = ((Class<?>) ReflectiveLoader.resolveClassByKey(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, new Object[0]);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    String urlPrefix;
                                    try {
                                        urlPrefix = (String) ((Class<?>) ReflectiveLoader.resolveClassByKey(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(config, new Object[0]);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // The name is passed along so that a later confirmation dialog
                                    // can resend it as the invite link.
                                    Requests.request(urlPrefix + name, 0, 0).onSuccess(new InviteResponseHandler(statusBarActivity, name));
                                }
                            }
                            return;
                        default:
                            return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves the method unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The dialog message shows inviteLink, while a yes click passes link on to
     * InviteConfirmListener. The counter step after show() runs as soon as the dialog is queued,
     * not after the user answers.
     */
    static void inviteConfirm(String link, String inviteLink, StatusBarActivity activity) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.invite_link_join_confirm, inviteLink));
        builder.setPositiveButton(builder.getContext().getText(R.string.dialog_yes), new InviteConfirmListener(activity, link));
        builder.setNegativeButton(builder.getContext().getText(R.string.dialog_cancel), new DismissClickListener());
        builder.show();
        guardCount = (guardIndex + 17) % 128;
        if (guardCount % 2 == 0) {
        }
    }

    /**
     * Casting to the inferred type parameter lets a checked exception be thrown without a
     * declaration. The return type allows callers to write "throw sneakyThrow(...)" so the
     * compiler treats that path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
