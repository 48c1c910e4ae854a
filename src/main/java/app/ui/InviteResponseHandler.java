/*
 * Reads the response to an invite lookup. The payload bytes are decoded with a named charset and
 * parsed as JSON. A nested object must hold an invite string. If that object also has an integer
 * id and a boolean flag, the handler opens the player screen for the id, subscribes to that id's
 * helper, or shows the confirmation dialog. Missing or mistyped values raise JsonException, which
 * is only printed, so in that case the user sees no change. The charset name and JSON keys come
 * from decodeString over the static decodeKey table.
 */
package app.ui;

import java.io.UnsupportedEncodingException;

final class InviteResponseHandler implements Callback3 {
    /**
     * Callers read offsets 0 to 24 (ranges 0-4, 5-9, 10-14, 15-16, 17-24), so lookups need at
     * least 25 entries.
     */
    private static char[] decodeKey = {};
    private static long xorKey = -5748811376396913336L;
    static int guardCount = 1;
    static int guardIndex = 0;
    private StatusBarActivity host;
    private String link;

    InviteResponseHandler(StatusBarActivity host, String link) {
        this.host = host;
        this.link = link;
    }

    /**
     * Output char i is (i * xorKey) ^ decodeKey[offset + i] ^ seed, truncated to 16 bits. With
     * guardCount = 1 the step is 84, which is even, so filling starts at index 0. On an odd step,
     * chars[0] stays '\0'.
     */
    private static String decodeString(int offset, int length, char seed) {
        int step = guardCount + 83;
        guardIndex = step % 128;
        char[] chars = new char[length];
        int index = step % 2 != 0 ? 1 : 0;
        while (index < length) {
            chars[index] = (char) (((index * xorKey) ^ decodeKey[offset + index]) ^ seed);
            index++;
            guardCount = (guardIndex + 99) % 128;
        }
        return new String(chars);
    }

    @Override
    public final void onResult(Object obj) {
        try {
            VersionedPayload payload = (VersionedPayload) obj;
            try {
                // The first decoded string is the charset name. An unsupported name throws
                // UnsupportedEncodingException, which the outer catch prints.
                JsonObject rootObject = new JsonObject(new String(payload.payload, decodeString(0, 5, '\u948a').intern()));
                String payloadKey = decodeString(5, 5, '\u7148').intern();
                // The map is read directly. An absent key yields "No value for <key>" and a value
                // of the wrong type yields a type-mismatch exception.
                Object rawPayload = rootObject.map.get(payloadKey);
                if (rawPayload == null) {
                    throw new JsonException("No value for ".concat(String.valueOf(payloadKey)));
                }
                if (!(rawPayload instanceof JsonObject)) {
                    throw JsonSupport.Coercion.typeMismatch(payloadKey, rawPayload, "JSONObject");
                }
                JsonObject payloadObject = (JsonObject) rawPayload;

                String inviteKey = decodeString(10, 5, '\0').intern();
                Object rawInvite = payloadObject.map.get(inviteKey);
                if (rawInvite == null) {
                    throw new JsonException("No value for ".concat(String.valueOf(inviteKey)));
                }
                String invite;
                if (rawInvite instanceof String) {
                    invite = (String) rawInvite;
                } else {
                    // A non-string value such as a number is accepted through its String.valueOf
                    // text.
                    invite = rawInvite != null ? String.valueOf(rawInvite) : null;
                }
                if (invite == null) {
                    guardCount = (guardIndex + 95) % 128;
                    throw JsonSupport.Coercion.typeMismatch(inviteKey, rawInvite, "String");
                }

                // If either the id key or the flag key is absent, no lookup happens and the user
                // is asked to confirm joining.
                if (!payloadObject.map.containsKey(decodeString(15, 2, '\0').intern())
                        || !payloadObject.map.containsKey(decodeString(17, 8, '\u75e2').intern())) {
                    DeepLinkHandler.inviteConfirm(this.link, invite, this.host);
                    return;
                }

                String idKey = decodeString(15, 2, '\0').intern();
                Object rawId = payloadObject.map.get(idKey);
                if (rawId == null) {
                    throw new JsonException("No value for ".concat(String.valueOf(idKey)));
                }
                // toInteger returns null when it cannot coerce the value, and that null is
                // reported as an "int" mismatch.
                Number number = JsonSupport.Coercion.toInteger(rawId);
                if (number == null) {
                    throw JsonSupport.Coercion.typeMismatch(idKey, rawId, "int");
                }
                int targetId = number.intValue();

                String flagKey = decodeString(17, 8, '\u75e2').intern();
                Object rawFlag = payloadObject.map.get(flagKey);
                if (rawFlag == null) {
                    throw new JsonException("No value for ".concat(String.valueOf(flagKey)));
                }
                Boolean flagValue;
                // Accepts a Boolean or the strings "true"/"false" in any case. For example, "TRUE"
                // gives Boolean.TRUE, while "yes" gives null and then a "boolean" mismatch.
                if (rawFlag instanceof Boolean) {
                    flagValue = (Boolean) rawFlag;
                } else if (rawFlag instanceof String) {
                    guardCount = (guardIndex + 123) % 128;
                    String flagText = (String) rawFlag;
                    if ("true".equalsIgnoreCase(flagText)) {
                        int step = guardCount + 35;
                        guardIndex = step % 128;
                        flagValue = Boolean.TRUE;
                        if (step % 2 != 0) {
                            // Faults deliberately on this counter branch.
                            int quotient = 60 / 0;
                        }
                    } else if ("false".equalsIgnoreCase(flagText)) {
                        flagValue = Boolean.FALSE;
                    } else {
                        flagValue = null;
                    }
                } else {
                    flagValue = null;
                }
                if (flagValue == null) {
                    throw JsonSupport.Coercion.typeMismatch(flagKey, rawFlag, "boolean");
                }
                boolean joined = flagValue;

                // Decision: if the user is already a member, or joined is true, the player screen
                // opens. Only a non-member with joined false gets the confirmation dialog.
                try {
                    Object holder;
                    try {
                        holder = ((Class<?>) ReflectiveLoader.resolveClassByKey(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, new Object[0]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession session;
                    try {
                        session = (AccountSession) ((Class<?>) ReflectiveLoader.resolveClassByKey(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(holder, new Object[0]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The group stored under targetId must be a ChatMenuState. A failed lookup or
                    // cast is caught below.
                    if (!((ChatMenuState) session.getGroupRepository().get(targetId)).isMember.getValue().booleanValue()) {
                        int step = guardIndex + 27;
                        guardCount = step % 128;
                        if (step % 2 == 0) {
                            ((InviteResponseHandler) null).superHashCode();
                        }
                        if (!joined) {
                            DeepLinkHandler.inviteConfirm(this.link, invite, this.host);
                            return;
                        }
                    }
                    this.host.startActivity(IntentFactory.createPlayerIntent(AvatarRequest.fromId(targetId), false, this.host));
                    return;
                } catch (Exception e) {
                    // Any failure above falls through to the paths below.
                }

                // Reached only when the block above threw an Exception. In that case a true flag
                // subscribes a ResultForwarder2 to the helper for targetId, and a false flag shows
                // the confirmation dialog.
                if (joined) {
                    Object holder;
                    try {
                        holder = ((Class<?>) ReflectiveLoader.resolveClassByKey(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, new Object[0]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession session;
                    try {
                        session = (AccountSession) ((Class<?>) ReflectiveLoader.resolveClassByKey(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(holder, new Object[0]);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AsyncHelper helper = session.getHelper(targetId);
                    StatusBarActivity activity = this.host;
                    helper.subscribe(new ResultForwarder2(activity));
                    return;
                }
                DeepLinkHandler.inviteConfirm(this.link, invite, this.host);
            } catch (JsonException | UnsupportedEncodingException e) {
                // Parse and charset failures are only logged, with no feedback on screen.
                e.printStackTrace();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens the player screen for a target without going through JSON. It passes the same false
     * argument as onResult.
     */
    static void launch(StatusBarActivity host, AvatarRequest target) {
        guardCount = (guardIndex + 49) % 128;
        host.startActivity(IntentFactory.createPlayerIntent(target, false, host));
        guardIndex = (guardCount + 17) % 128;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the identity-based hash from Object, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
