package com.talnovex.android.sdk.controllers.share;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.ui.R;
import app.ui.BaseActivity2;
import app.ui.BaseFragment2;
import app.ui.ReflectiveLoader;
import app.ui.DialogHelper;
import app.ui.ThemeColors;

import androidx.appcompat.widget.Toolbar;

public class ShareActivity extends BaseActivity2 {
    private static boolean decodeFromBytes = true;
    private static int key = 251;
    private static boolean decodeFromChars = true;
    private static char[] table = new char[]{};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_root);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            assert toolbar != null;
            setSupportActionBar(toolbar);
            Object theme;
            try {
                theme = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // Unwrap the exception raised by the reflected method
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            ThemeColors themeColors = (ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(theme);
            int backgroundColor = themeColors.backgroundColor;
            int textColor = themeColors.textColor;
            if (backgroundColor == 0) {
                backgroundColor = textColor;
            }
            if (backgroundColor != 0) {
                Object currentTheme;
                try {
                    currentTheme = ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ThemeColors currentColors = (ThemeColors) ((Class) ReflectiveLoader.callCharMethod(4, 0, '\u7425')).getField("").get(currentTheme);
                int toolbarColor = currentColors.backgroundColor != 0 ? currentColors.backgroundColor : currentColors.textColor;
                toolbar.setBackgroundDrawable(new ColorDrawable(toolbarColor));
            }
            if (savedInstanceState == null) {
                BaseFragment2 shareFragment = new DialogHelper();
                Bundle extras;
                if (getIntent().getExtras() != null) {
                    extras = getIntent().getExtras();
                } else {
                    extras = new Bundle();
                }
                extras.putString(decode(127, new byte[]{}, null, null).intern(), getIntent().getType());
                extras.putString(decode(127, new byte[]{}, null, null).intern(), getIntent().getAction());
                shareFragment.setArguments(extras);
                getSupportFragmentManager().beginTransaction().add(R.id.root, shareFragment).commit();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Decodes an obfuscated string by looking up its characters in the table
    private static String decode(int offset, byte[] bytes, int[] ints, char[] chars) {
        char[] lookup = table;
        int shift = key;
        if (decodeFromBytes) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (lookup[bytes[length - 1 - i] + offset] - shift);
            }
            return new String(result);
        }
        if (decodeFromChars) {
            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (lookup[chars[length - 1 - i] - offset] - shift);
            }
            return new String(result);
        }
        int length = ints.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (lookup[ints[length - 1 - i] - offset] - shift);
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
