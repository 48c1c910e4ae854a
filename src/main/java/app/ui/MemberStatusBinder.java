package app.ui;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Registers listeners on {@link MediaTask} instances and keeps track of them,
 * so that all of them can be removed again with {@link #unbindAll()}.
 */
public final class MemberStatusBinder {
    private static char[] separators;

    private static char mask;

    static {
        separators = new char[]{',', ' ', '-', '.'};
        mask = 2;
    }

    /**
     * A single bound pair: the task and the listener registered on it.
     */
    public final class Binding {
        public MediaTask source;
        public ResultCallback listener;

        Binding(MediaTask<?> source, ResultCallback<?> listener) {
            this.source = source;
            this.listener = listener;
        }
    }

    public ArrayList<Binding> bindings = new ArrayList<Binding>();

    /** Unbind every listener registered through this binder and clear the list. */
    public final void unbindAll() {
        Iterator<Binding> it = bindings.iterator();
        while (it.hasNext()) {
            Binding b = it.next();
            b.source.removeListener(b.listener);
        }
        bindings.clear();
    }

    public final <T, V> Binding[] bindPair(MediaTask<T> first, MediaTask<V> second, PairCallback<T, V> listener) {
        Binding[] result = new Binding[2];
        ResultCallback<T> firstListener = new ResultCallback<T>() {
            @Override
            public final void accept(T value) {
                listener.accept(value, second.getValue());
            }
        };
        first.addListener(firstListener, false);
        Binding b1 = new Binding(first, firstListener);
        bindings.add(b1);
        result[0] = b1;

        ResultCallback<V> secondListener = new ResultCallback<V>() {
            @Override
            public final void accept(V value) {
                listener.accept(first.getValue(), value);
            }
        };
        second.addListener(secondListener, false);
        Binding b2 = new Binding(second, secondListener);
        bindings.add(b2);
        result[1] = b2;

        listener.accept(first.getValue(), second.getValue());
        return result;
    }

    /**
     * Shows the member count, followed by the online count when there is one,
     * or hides the container when it should not be visible.
     */
    static void showMemberCounts(View container, TextView countView, Integer onlineCount, Integer memberCount, Boolean visible) {
        if (!visible.booleanValue()) {
            container.setVisibility(8);
            return;
        }
        container.setVisibility(0);
        if (onlineCount.intValue() <= 0) {
            AccountSession session = (AccountSession) invokeCore("\u02cf", invokeCore("\u02ca", null));
            TimeFormatter formatter = session.getFormatter();
            int members = memberCount.intValue();
            String text = formatter.format("groups.members", members).replace("{count}", String.valueOf(members));
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(-1207959553), 0, builder.length(), 17);
            countView.setText(builder);
            return;
        }
        StringBuilder prefix = new StringBuilder();
        AccountSession session = (AccountSession) invokeCore("\u02cf", invokeCore("\u02ca", null));
        TimeFormatter formatter = session.getFormatter();
        int members = memberCount.intValue();
        String text = prefix.append(formatter.format("groups.members", members).replace("{count}", String.valueOf(members)))
                .append(decodeText(2, (byte) 85, new char[]{'\u0001', '\0'}).intern()).toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(-1207959553), 0, builder.length(), 17);
        AccountSession onlineSession = (AccountSession) invokeCore("\u02cf", invokeCore("\u02ca", null));
        TimeFormatter onlineFormatter = onlineSession.getFormatter();
        int online = onlineCount.intValue();
        builder.append(onlineFormatter.format("presence.members", online).replace("{count}", String.valueOf(online)));
        countView.setText(builder);
    }

    static void notifyValue(Callback callback, Object value) {
        callback.onEvent(value);
    }

    static void notifyPair(PairListener listener, Object first, Object second) {
        listener.accept(first, second);
    }

    static String decodeText(int length, byte shift, char[] encoded) {
        char[] alphabet = separators;
        char key = mask;
        char[] decoded = new char[length];
        // An odd trailing character is only shifted
        if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (encoded[length] - shift);
        }
        if (length > 1) {
            // The remaining characters are decoded in pairs on the key grid
            for (int i = 0; i < length; i += 2) {
                char first = encoded[i];
                char second = encoded[i + 1];
                if (first == second) {
                    decoded[i] = (char) (first - shift);
                    decoded[i + 1] = (char) (second - shift);
                } else {
                    int firstRow = GridCipher.row(first, key);
                    int firstColumn = GridCipher.column(first, key);
                    int secondRow = GridCipher.row(second, key);
                    int secondColumn = GridCipher.column(second, key);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = GridCipher.shift(firstRow, key);
                        int shiftedSecondRow = GridCipher.shift(secondRow, key);
                        decoded[i] = alphabet[GridCipher.index(shiftedFirstRow, firstColumn, key)];
                        decoded[i + 1] = alphabet[GridCipher.index(shiftedSecondRow, secondColumn, key)];
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = GridCipher.shift(firstColumn, key);
                        int shiftedSecondColumn = GridCipher.shift(secondColumn, key);
                        decoded[i] = alphabet[GridCipher.index(firstRow, shiftedFirstColumn, key)];
                        decoded[i + 1] = alphabet[GridCipher.index(secondRow, shiftedSecondColumn, key)];
                    } else {
                        decoded[i] = alphabet[GridCipher.index(firstRow, secondColumn, key)];
                        decoded[i + 1] = alphabet[GridCipher.index(secondRow, firstColumn, key)];
                    }
                }
            }
        }
        return new String(decoded);
    }

    /** Calls a no-argument method of the runtime-loaded core class, rethrowing the underlying cause. */
    static Object invokeCore(String methodName, Object target) {
        try {
            return ((Class<?>) ClassRegistry.get(4, 0, '\u7425')).getMethod(methodName).invoke(target);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw MemberStatusBinder.<RuntimeException>rethrow(cause != null ? cause : e);
        }
    }

    /** Reads a field of the runtime-loaded core class. */
    static Object coreField(String fieldName, Object target) {
        try {
            return ((Class<?>) ClassRegistry.get(4, 0, '\u7425')).getField(fieldName).get(target);
        } catch (ReflectiveOperationException e) {
            throw MemberStatusBinder.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
