/*
 * Runs a file-browsing picker screen: it supplies the starting FilePickerFragment, sets up the
 * picker bar, and handles taps on list entries. A tap on the parent entry goes back, a tap on a
 * directory pushes a new FilePickerFragment for that path onto the back stack, and a tap on a file
 * selects it. initPicker saves the picked items through HistoryDbHelper.
 */
package app.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class FilePickerActivity extends PickerBaseActivity {
    /**
     * Both counters are static, so they persist across instances; each method rewrites one from
     * the other modulo 128, and its parity chooses a switch branch.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    @Override
    protected final Fragment createContentFragment() {
        int i = 2 % 2;
        // The starting fragment is created with no arguments, unlike the ones built in
        // onItemClick.
        FilePickerFragment filePickerFragment = new FilePickerFragment();
        int i2 = counterA + 31;
        counterB = i2 % 128;
        if (i2 % 2 == 0) {
        }
        return filePickerFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i = 2 % 2;
        int i1 = counterB + 71;
        counterA = i1 % 128;
        if (i1 % 2 != 0) {
        }
        super.onCreate(bundle);
        // Hides the controllers area (8 is View.GONE), then sets the file picker icon as both icon
        // and logo and enables the Up button.
        findViewById(R.id.controllers).setVisibility(8);
        getPickerBar().setIcon(R.drawable.picker_bar_filepicker_icon);
        getPickerBar().setLogo(R.drawable.picker_bar_filepicker_icon);
        getPickerBar().setDisplayHomeAsUpEnabled(true);
        getPickerBar().setHomeButtonEnabled(true);
        int i2 = counterB + 121;
        counterA = i2 % 128;
        if (i2 % 2 != 0) {
        }
    }

    @Override
    protected final void initPicker() {
        int i = 2 % 2;
        int i1 = counterB + 49;
        counterA = i1 % 128;
        switch (i1 % 2 != 0 ? 0 : 1) {
            case 0: {
                // Stores the current pickedItems through HistoryDbHelper.
                HistoryDbHelper.saveItems(this, pickedItems);
                int i2 = 63 / 0;
                break;
            }
            default:
                HistoryDbHelper.saveItems(this, pickedItems);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        int i1 = 2 % 2;
        int i2 = counterA + 75;
        counterB = i2 % 128;
        FileItem fileItem;
        boolean isParentItem;
        switch (i2 % 2 == 0 ? 1 : 0) {
            case 1: {
                fileItem = (FileItem) adapterView.getItemAtPosition(i);
                // A FolderPickerItem entry stands for the parent folder.
                isParentItem = fileItem instanceof FolderPickerItem;
                int length = ((Object[]) null).length;
                break;
            }
            default:
                fileItem = (FileItem) adapterView.getItemAtPosition(i);
                isParentItem = fileItem instanceof FolderPickerItem;
                break;
        }
        if (isParentItem) {
            int i3 = counterA + 35;
            counterB = i3 % 128;
            if (i3 % 2 == 0) {
            }
            // Going back pops the fragment that was pushed for the current folder.
            onBackPressed();
            return;
        }
        if (fileItem.isDirectory()) {
            String path = fileItem.getPath();
            Bundle bundle = new Bundle();
            // The folder path goes into the arguments under a key built by unscramble and
            // interned.
            bundle.putString(unscramble(new char[]{}, new char[]{}, '\u33b1', 0, new char[]{}).intern(), path);
            Fragment filePickerFragment = new FilePickerFragment();
            filePickerFragment.setArguments(bundle);
            // Replaces the container with custom enter, exit, return and out animations, and
            // records the path as the back stack entry name so back navigation returns to the
            // previous folder.
            getFragmentManager().beginTransaction().setCustomAnimations(R.animator.picker_fragment_explorer_enter, R.animator.picker_fragment_explorer_exit, R.animator.picker_fragment_explorer_return, R.animator.picker_fragment_explorer_out).replace(R.id.container, filePickerFragment).addToBackStack(path).commit();
            return;
        }
        // A plain file is selected, and the selection display is then refreshed.
        selectItem(fileItem, view);
        refreshSelection();

    }

    // Decodes an obfuscated string constant.
    private static String unscramble(char[] cArr, char[] cArr2, char c, int i, char[] cArr3) {
        int i2 = 2 % 2;
        int i3 = counterA + 53;
        counterB = i3 % 128;
        switch (i3 % 2 == 0 ? 0 : 1) {
            case 0:
            default:
                // Works on clones so the caller's arrays are not changed; each output char comes
                // from an input char combined with a key char that ArrayMixer.mix updates per
                // index, then with maskChar.
                char[] cArr4 = (char[]) cArr2.clone();
                char[] cArr5 = (char[]) cArr.clone();
                cArr4[0] = (char) (cArr4[0] ^ c);
                cArr5[2] = (char) (cArr5[2] + i);
                char[] cArr6 = new char[cArr3.length];
                int i4 = 0;
                for (int i5 = 2 % 2; i4 < cArr3.length; i5 = 2 % 2) {
                    int i6 = counterA + 29;
                    counterB = i6 % 128;
                    switch (i6 % 2 == 0 ? 0 : 1) {
                        case 1:
                            try {
                                ArrayMixer.mix(cArr4, cArr5, i4);
                                char c2 = (char) ((long) ((int) ((char) (cArr3[i4] ^ cArr4[(i4 + 3) % 4]))) ^ maskChar);
                                cArr6[i4] = c2;
                                i4++;
                            } catch (Exception e) {
                                throw e;
                            }
                            break;
                        default:
                            ArrayMixer.mix(cArr4, cArr5, i4);
                            cArr6[i4] = (char) (int) ((long) (cArr3[i4] ^ cArr4[i4 * 4 * 2]) / maskChar);
                            i4 += 4;
                            break;
                    }
                }
                return new String(cArr6);
        }
    }

    /**
     * Mask combined with every character that unscramble produces.
     */
    private static char maskChar = '\ud876';
}
