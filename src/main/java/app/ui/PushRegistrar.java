package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;

public class PushRegistrar implements ContextInitializer {

    private static int[] cipherKey = {};

    private boolean registered = false;

    @Override
    public final void initialize(Context context) {
        if (registered) {
            Logger.info(decodeString(34, new int[]{}).intern(), decodeString(24, new int[]{}).intern());
            return;
        }

        final PushRegistrar registrar = this;
        Logger.info(decodeString(34, new int[]{}).intern(), decodeString(24, new int[]{}).intern());

        Thread thread = new Thread() {
            private static char gridKey = '\u0006';
            private static char[] alphabet = {};

            @Override
            public final void run() {
                final String TAG = decodeText((byte) 38, 34, new char[]{}).intern();
                Stopwatch stopwatch = new Stopwatch();

                while (true) {
                    try {
                        String token = fetchToken(context);

                        if (token != null) {
                            Logger.info(TAG, decodeText((byte) 117, 12, new char[]{}).intern());
                            registerWith(registrar, token);
                            return;
                        } else {
                            Logger.info(TAG, decodeText((byte) 62, 20, new char[]{}).intern());
                        }

                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }

                    stopwatch.stop();
                    long elapsed = stopwatch.elapsed();
                    Logger.info(TAG, decodeText((byte) 13, 16, new char[]{}).intern() + elapsed
                            + decodeText((byte) 35, 3, new char[]{}).intern());

                    try {
                        Thread.sleep(elapsed);
                    } catch (InterruptedException e) {
                        Logger.error(TAG, e);
                        break;
                    }
                }
            }

            // Decodes character pairs through a key-dependent grid; identical pairs and a trailing odd char are only shifted.
            private static String decodeText(byte shift, int length, char[] data) {
                char[] table = alphabet;
                char key = gridKey;
                char[] out = new char[length];

                if (length % 2 != 0) {
                    length--;
                    out[length] = (char) (data[length] - shift);
                }

                if (length > 1) {
                    for (int i = 0; i < length; i += 2) {
                        char first = data[i];
                        char second = data[i + 1];

                        if (first == second) {
                            out[i] = (char) (first - shift);
                            out[i + 1] = (char) (second - shift);
                        } else {
                            int row1 = GridCipher.rowOf(first, key);
                            int column1 = GridCipher.columnOf(first, key);
                            int row2 = GridCipher.rowOf(second, key);
                            int column2 = GridCipher.columnOf(second, key);

                            if (column1 == column2) {
                                int nextRow1 = GridCipher.next(row1, key);
                                int nextRow2 = GridCipher.next(row2, key);
                                out[i] = table[GridCipher.indexAt(nextRow1, column1, key)];
                                out[i + 1] = table[GridCipher.indexAt(nextRow2, column2, key)];
                            } else if (row1 != row2) {
                                out[i] = table[GridCipher.indexAt(row1, column2, key)];
                                out[i + 1] = table[GridCipher.indexAt(row2, column1, key)];
                            } else {
                                int nextColumn1 = GridCipher.next(column1, key);
                                int nextColumn2 = GridCipher.next(column2, key);
                                out[i] = table[GridCipher.indexAt(row1, nextColumn1, key)];
                                out[i + 1] = table[GridCipher.indexAt(row2, nextColumn2, key)];
                            }
                        }
                    }
                }

                return new String(out);
            }
        };

        thread.start();
    }

    private static String fetchToken(Context context) {
        Logger.info(decodeString(34, new int[]{}).intern(), decodeString(34, new int[]{}).intern());

        try {
            PushTokenManager manager = PushTokenManager.getInstance(context, null);

            Object container = invokeLookup(null);
            long timestamp = (Long) invokeLookup(container);

            String sender = String.valueOf(timestamp);
            String scope = decodeString(3, new int[]{}).intern();

            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new IOException("MAIN_THREAD");
            }

            boolean shouldSave = true;

            String cachedVersion = PushTokenManager.store.getValue("appVersion");
            boolean needFresh = true;

            if (cachedVersion != null && cachedVersion.equals(PushTokenManager.CURRENT_VERSION)) {
                String cachedTimeStr = PushTokenManager.store.getValue("lastToken");

                if (cachedTimeStr != null) {
                    long cachedTime = Long.parseLong(cachedTimeStr);
                    // one week, in seconds
                    long itemExpiry = 604800L;
                    long currentTime = System.currentTimeMillis();
                    needFresh = ((currentTime / 1000L - cachedTime) > itemExpiry);
                }
            }

            String token = needFresh ? null : PushTokenManager.store.lookupToken(manager.subtype, sender, scope);

            if (token == null) {
                Bundle bundle = new Bundle();

                if (bundle.getString("ttl") != null) {
                    shouldSave = false;
                }

                if ("".equals(bundle.getString("type"))) {
                    shouldSave = false;
                }

                if (scope != null) {
                    bundle.putString("scope", scope);
                }

                bundle.putString("sender", sender);

                String alphaSubtype = "".equals(manager.subtype) ? sender : manager.subtype;

                if (!bundle.containsKey("legacy.register")) {
                    bundle.putString("subscription", sender);
                    bundle.putString("subtype", alphaSubtype);
                    bundle.putString("X-subscription", sender);
                    bundle.putString("X-subtype", alphaSubtype);
                }

                if (manager.token == null) {
                    manager.token = PushTokenManager.store.getToken(manager.subtype);
                }

                if (manager.token == null) {
                    manager.timestamp = System.currentTimeMillis();
                    manager.token = PushTokenManager.store.createToken(manager.subtype, manager.timestamp);
                }

                Intent intent = PushTokenManager.requestBuilder.buildIntent(bundle, manager.token);
                token = PushTokenManager.requestBuilder.sendIntent(intent);

                if (token != null && shouldSave) {
                    PushTokenManager.store.saveToken(manager.subtype, sender, scope, token, PushTokenManager.CURRENT_VERSION);
                }
            }

            return token == null ? null : decodeString(4, new int[]{}).intern() + token;

        } catch (IOException e) {
            Logger.error(decodeString(34, new int[]{}).intern(), e);
            return null;
        }
    }

    private static void registerWith(PushRegistrar registrar, String token) {
        registrar.registered = true;

        Object inst = invokeLookup(null);
        AccountSession component = (AccountSession) invokeLookup(inst);

        component.preferences().putBoolean(decodeString(15, new int[]{}).intern(), true);
        inst = invokeLookup(null);
        component = (AccountSession) invokeLookup(inst);
        inst = invokeLookup(null);
        long timestamp = (Long) invokeLookup(inst);

        component.register(timestamp, token);
    }

    // Calls the no-arg method of the looked-up class on the target, rethrowing the underlying cause of a failure.
    private static Object invokeLookup(Object target) {
        try {
            return ((Class) ReflectionLookup.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(target, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    // Decodes packed pairs of ints as 4-char blocks with the block cipher and keeps the first length chars.
    private static String decodeString(int length, int[] data) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] keyCopy = cipherKey.clone();
        int i = 0;

        while (i < data.length) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >> 16);
            block[3] = (char) data[i + 1];
            CharBlockCipher.process(block, keyCopy, false);
            out[i << 1] = block[0];
            out[(i << 1) + 1] = block[1];
            out[(i << 1) + 2] = block[2];
            out[(i << 1) + 3] = block[3];
            i += 2;
        }

        return new String(out, 0, length);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
