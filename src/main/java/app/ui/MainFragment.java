/*
 * Host fragment that builds four stacked full-size containers and fills them with child fragments
 * for the chat list, a FAB, a search action and a contacts invite view. A saved boolean makes sure
 * the children are added only once across recreation. The options menu opens help, the profile
 * through RClass, or the contacts host activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MainFragment extends ProgressFragment {

    /**
     * Set once the child fragments are committed, and written to and read from the saved state so
     * the children are added only once.
     */
    private boolean fragmentsAdded;

    public MainFragment() {
        attached = true;
        setHasOptionsMenu(true);
        autoRefresh = true;
        setMessage(RClass.getInstance().getString());
    }

    @Override 
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // The key must match the one written in onSaveInstanceState, or the flag reads back as
        // false and the children are added a second time.
        if (bundle != null) fragmentsAdded = bundle.getBoolean(decodeString(new char[]{ }).intern());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // FrameLayout draws its children in the order they are added, so the placeholder container
        // sits on top of search, search on top of fab, and fab on top of content.
        FrameLayout frameLayout = new FrameLayout(requireContext());
        FrameLayout frameLayout1 = new FrameLayout(requireContext());
        frameLayout1.setId(R.id.content);
        frameLayout.addView(frameLayout1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout2 = new FrameLayout(requireContext());
        frameLayout2.setId(R.id.fab);
        frameLayout.addView(frameLayout2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout3 = new FrameLayout(requireContext());
        frameLayout3.setId(R.id.search);
        frameLayout.addView(frameLayout3, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout4 = new FrameLayout(requireContext());
        frameLayout4.setId(R.id.placeholder);
        frameLayout.addView(frameLayout4, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores the earlier children into these ids
        // itself, so adding them again would stack duplicates.
        if (!fragmentsAdded) {
            fragmentsAdded = true;
            // The refresh runs only on this first setup, not on every recreated view.
            RClass.getInstance().refresh();
            androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.content, new ChatListFragment());
            transaction.add(R.id.fab, new FabFragment());
            transaction.add(R.id.search, new ProfileAction());
            transaction.add(R.id.placeholder, new ContactsInviteFragment());
            transaction.commit();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean b = menuItem.getItemId() == R.id.help;
        if (b) {
            Context ctx = getHostContext();
            startActivity(new Intent(ctx, HelpActivity.class));
            return true;
        }
        b = menuItem.getItemId() == R.id.profile;
        if (b) {
            RClass.getInstance().openProfile(getHostContext());
            return true;
        }
        b = menuItem.getItemId() == R.id.contacts;
        if (b) {
            Context ctx = getHostContext();
            startActivity(new Intent(ctx, FragmentHostActivity2.class));
            return true;
        }
        // Any other item id goes to the superclass, which reports it as not handled unless a
        // subclass acts on it.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the same decoded key that onPostCreate reads.
        bundle.putBoolean(decodeString(new char[]{ }).intern(), fragmentsAdded);
    }

    private static long decodeKey = 279988305091293955L;

    // The first char of the input is the per-string seed.
    private static String decodeString(char[] encoded) {
        // Each output char is the input char at the same position plus one, XORed with that
        // position times the seed and with the low 16 bits of decodeKey; the result is one char
        // shorter than the input.
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (int) (encoded[i] ^ i * seed ^ decodeKey);
        }
        return new String(decoded);
    }
}
