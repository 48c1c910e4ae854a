package app.ui;

import com.google.android.material.snackbar.Snackbar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ProfileResultCallback implements ResultCallback {
    private View nicknameView;
    private LayoutInflater inflater;
    private LinearLayout layout;
    private View anchorView;
    private boolean showInvite;
    ProfileFragment owner;
    private static char[] keyChars = {};
    private static char charKey = '\u0004';
    static int stateA = 0;
    static int stateB = 1;

    ProfileResultCallback(ProfileFragment fragment, boolean flag, LayoutInflater layoutinflater, LinearLayout linearlayout, View view) {
        owner = fragment;
        showInvite = flag;
        inflater = layoutinflater;
        layout = linearlayout;
        anchorView = view;
    }

    @Override
    public final void accept(Object obj) {
        int v1 = 2 % 2;
        int access = stateA + 35;
        stateB = access % 128;
        if (access % 2 == 0) {}
        String s = (String) obj;
        if (s != null) {
            int access2 = stateB + 107;
            stateA = access2 % 128;
            if (access2 % 2 != 0) {
                int l = s.length();
                int nullLength = ((Object[]) null).length;
                if (l <= 0) {
                    return;
                }
            } else if (s.length() <= 0) {
                return;
            }
            if (nicknameView == null) {
                final String nickname = s;
                nicknameView = this.owner.inflateRecord(owner.getString(R.string.nickname), (new StringBuilder()).append(decodeString(new char[]{}, (byte) 107, 1).intern()).append(nickname).toString(), R.drawable.ic_import_contacts_black_24dp, showInvite, this.inflater, this.layout);
                int a = 2 % 2;
            } else {
                final String nickname = s;
                ((TextView) nicknameView.findViewById(R.id.value)).setText(nickname);
            }

            final String nickname = s;
            final View target = nicknameView;
            final View anchor = anchorView;
            (target).setOnLongClickListener(
                    new app.ui.ItemLongClickListener4(ProfileResultCallback.this, nickname, anchor));
            if (showInvite) {
                int access3 = stateB + 51;
                stateA = access3 % 128;
                if (access3 % 2 != 0) {}
                ProfileFragment.revealRecord(owner, nicknameView);
            }
        }
    }

    static boolean copyNickname(ProfileResultCallback callback, String nickname, View view) {
        int i = 2 % 2;
        int i1 = stateB + 31;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {}
        BaseFragment2 fragment = callback.owner;
        ((ClipboardManager) fragment.getContext()
                .getSystemService(decodeString(new char[]{}, (byte) 107, 9).intern()))
                .setPrimaryClip(ClipData.newPlainText(decodeString(new char[]{}, (byte) 46, 8).intern(), nickname));
        int toastNicknameCopied = R.string.toast_nickname_copied;
        Snackbar.make(view, view.getResources().getText(toastNicknameCopied), Snackbar.LENGTH_SHORT).show();
        int i2 = stateA + 35;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {}
        return true;
    }

    static String decodeString(char[] cArr, byte b, int i) {
        int i2 = 2 % 2;
        char[] cArr2 = keyChars;
        char c = charKey;
        char[] cArr3 = new char[i];
        if (i % 2 != 0) {
            int access = stateA + 27;
            stateB = access % 128;
            if (access % 2 == 0) {
                i = i + 123;
                cArr3[i] = (char) (cArr[i] % b);
            } else {
                i = i - 1;
                cArr3[i] = (char) (cArr[i] - b);
            }
            i2 = 2 % 2;
        }
        if (i > 1) {
            int i3 = 0;
            i2 = 2 % 2;
            while (i3 < i) {
                char c1 = cArr[i3];
                char c2 = cArr[i3 + 1];
                if (c1 != c2) {
                    int row1 = CharGrid.rowOf(c1, c);
                    int col1 = CharGrid.colOf(c1, c);
                    int row2 = CharGrid.rowOf(c2, c);
                    int col2 = CharGrid.colOf(c2, c);
                    if (col1 != col2) {
                        if (row1 == row2) {
                            int access = stateA + 85;
                            stateB = access % 128;
                            if (access % 2 == 0) {}
                            int shifted1 = CharGrid.inverse(col1, c);
                            int shifted2 = CharGrid.inverse(col2, c);
                            int index1 = CharGrid.combine(row1, shifted1, c);
                            int index2 = CharGrid.combine(row2, shifted2, c);
                            cArr3[i3] = cArr2[index1];
                            cArr3[i3 + 1] = cArr2[index2];
                        } else {
                            int index1 = CharGrid.combine(row1, col2, c);
                            int index2 = CharGrid.combine(row2, col1, c);
                            cArr3[i3] = cArr2[index1];
                            cArr3[i3 + 1] = cArr2[index2];
                        }
                    } else {
                        int shifted1 = CharGrid.inverse(row1, c);
                        int shifted2 = CharGrid.inverse(row2, c);
                        int index1 = CharGrid.combine(shifted1, col1, c);
                        int index2 = CharGrid.combine(shifted2, col2, c);
                        cArr3[i3] = cArr2[index1];
                        cArr3[i3 + 1] = cArr2[index2];
                    }
                } else {
                    int access = stateB + 9;
                    stateA = access % 128;
                    if (access % 2 != 0) {}
                    cArr3[i3] = (char) (c1 - b);
                    cArr3[i3 + 1] = (char) (c2 - b);
                }
                i3 += 2;
                i2 = 2 % 2;
            }
        }
        return new String(cArr3);
    }
}
