/*
 * Titles the screen and reads an int index from the launching intent, defaulting to 0. On first
 * creation only, it places a WallpaperPickerFragment built from that index in the content frame.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * WallpaperActivity hosts a WallpaperPickerFragment that lets the user select a wallpaper.
 */
public class WallpaperActivity extends BaseActivity2 {

    /******************** Overriding Methods ********************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the default of 0, a missing extra selects index 0; only an explicit -1 makes the
        // picker look up the saved wallpaper.
        int index = getIntent().getIntExtra(decode(new char[]{}).intern(), 0);

        getSupportActionBar().setTitle(R.string.wallpaper);

        if (savedInstanceState == null) {
            Fragment pick = WallpaperPickerFragment.newInstance(index);
            FragmentManager fragments = getSupportFragmentManager();
            FragmentTransaction transaction = fragments.beginTransaction();
            transaction.replace(R.id.content_frame, pick);
            transaction.commit();
        }
        
    }

    // The first char is the key; every following char is xored with key * position and xorKey.
    private static String decode(char[] encoded) {
        char c = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        int i = 1;

        while (true) {
            // The switch stands in for the loop test: case 0 runs while i is inside the array, and
            // default returns once i reaches its length.
            switch (i < encoded.length ? 0 : 1) {
                case 0:
                    // c * i ^ encoded[i] is an int, xoring it with the long key widens it to long,
                    // and the char cast keeps only the low 16 bits.
                    decoded[i - 1] = (char) (c * i ^ encoded[i] ^ WallpaperActivity.xorKey);
                    i++;
                    continue;
                default:
                    return new String(decoded);
            }

        }
    }

    private static long xorKey = -4393575986800950950L;

}
