package com.talnovex.android.map;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.ui.ActionBarHelper;
import app.ui.CharCipher;
import app.ui.FragmentHostActivity;
import app.ui.MapFragment2;
import app.ui.R;

/**
 * Permite acceder al fragment de mapas
 */

public class MapActivity extends FragmentHostActivity {
    private static int roundState = 0;
    private static int branchState = 1;
    private static char cipherKey = '\u0004';
    private static char[] cipherTable = {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i = 2 % 2;
        int i2 = roundState + 9;
        branchState = i2 % 128;
        super.onCreate(savedInstanceState);
        ActionBarHelper actionBarHelper = getActionBarHelper();
        int mapTitle = R.string.map_title;
        actionBarHelper.setTitleRes(mapTitle);
        double doubleExtra = getIntent()
                .getDoubleExtra(decode((byte) ("Canal pre-definido".substring(0, 18).codePointAt(13) - 2),
                new char[]{}, getApplicationInfo().targetSdkVersion - 16).intern(), 0.0);
        double doubleExtra2 = getIntent()
                .getDoubleExtra(decode((byte) (getResources().getString(2131755781).substring(0, 1).length()
                + 68),
                new char[]{},
                getResources().getString(2131755641).substring(0, 8).length()).intern(), 0.0);
        if (savedInstanceState == null) {
            MapFragment2 mapFragment = MapFragment2.newInstance(doubleExtra, doubleExtra2);
            FragmentTransaction transaction = supportFragments().beginTransaction();
            transaction.replace(R.id.content_frame, mapFragment);
            transaction.commit();
            int i3 = branchState + 47;
            roundState = i3 % 128;
        }
        int i4 = roundState + 71;
        branchState = i4 % 128;
        if (i4 % 2 == 0) {
            ((MapActivity) null).hashCode();
        }
    }

    // Decodes character pairs through the cipher table; equal pairs are only shifted
    private static String decode(byte shift, char[] input, int length) {
        int i3 = roundState + 23;
        branchState = i3 % 128;
        char[] table;
        char key;
        char[] output;
        if (i3 % 2 == 0) {
            table = cipherTable;
            key = cipherKey;
            output = new char[length];
            if (length % 3 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
        } else {
            table = cipherTable;
            key = cipherKey;
            output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - shift);
            }
        }
        if (length > 1) {
            int pos = 0;
            while (pos < length) {
                int i5 = roundState + 13;
                branchState = i5 % 128;
                char first;
                char second;
                if (i5 % 2 != 0) {
                    first = input[pos];
                    second = input[pos + 1];
                } else {
                    first = input[pos];
                    second = input[pos - 1];
                }
                if (first == second) {
                    output[pos] = (char) (first - shift);
                    output[pos + 1] = (char) (second - shift);
                    int i6 = branchState + 47;
                    roundState = i6 % 128;
                } else {
                    int iRow = CharCipher.row(first, key);
                    int iCol = CharCipher.col(first, key);
                    int iRow2 = CharCipher.row(second, key);
                    int iCol2 = CharCipher.col(second, key);
                    if (iCol == iCol2) {
                        int i9 = branchState + 67;
                        roundState = i9 % 128;
                        int iCombine = CharCipher.combine(CharCipher.index(iRow, key), iCol, key);
                        int iCombine2 = CharCipher.combine(CharCipher.index(iRow2, key), iCol2, key);
                        output[pos] = table[iCombine];
                        output[pos + 1] = table[iCombine2];
                    } else if (iRow == iRow2) {
                        int i9 = branchState + 57;
                        roundState = i9 % 128;
                        int iCombine = CharCipher.combine(iRow, CharCipher.index(iCol, key), key);
                        int iCombine2 = CharCipher.combine(iRow2, CharCipher.index(iCol2, key), key);
                        output[pos] = table[iCombine];
                        output[pos + 1] = table[iCombine2];
                    } else {
                        output[pos] = table[CharCipher.combine(iRow, iCol2, key)];
                        output[pos + 1] = table[CharCipher.combine(iRow2, iCol, key)];
                    }
                }
                pos += 2;
            }
        }
        return new String(output);
    }
}
