package app.ui;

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

    private boolean fragmentsAdded;

    public MainFragment() {
        keepState = true;
        setHasOptionsMenu(true);
        showContent = true;
        setMessage2(RClass.getInstance().getString());
    }

    @Override 
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        if (bundle != null) fragmentsAdded = bundle.getBoolean(decodeString(new char[]{ }).intern());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(requireContext());
        FrameLayout frameLayout1 = new FrameLayout(requireContext());
        frameLayout1.setId(ViewIds.content);
        frameLayout.addView(frameLayout1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout2 = new FrameLayout(requireContext());
        frameLayout2.setId(ViewIds.fab);
        frameLayout.addView(frameLayout2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout3 = new FrameLayout(requireContext());
        frameLayout3.setId(ViewIds.search);
        frameLayout.addView(frameLayout3, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout4 = new FrameLayout(requireContext());
        frameLayout4.setId(ViewIds.placeholder);
        frameLayout.addView(frameLayout4, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!fragmentsAdded) {
            fragmentsAdded = true;
            RClass.getInstance().refresh();
            FragmentTransaction transaction = pageBuilder().begin();
            transaction.add(ViewIds.content, new ChatFragment3());
            transaction.add(ViewIds.fab, new FabFragment());
            transaction.add(ViewIds.search, new ProfileAction());
            transaction.add(ViewIds.placeholder, new ContactsInviteFragment());
            transaction.commit();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(MenuRes.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean b = menuItem.getItemId() == ViewIds.help;
        if (b) {
            ThemedContext ctx = hostContext();
            launch(new Intent(ctx, HelpActivity.class));
            return true;
        }
        b = menuItem.getItemId() == ViewIds.profile;
        if (b) {
            RClass.getInstance().openProfile(hostContext());
            return true;
        }
        b = menuItem.getItemId() == ViewIds.contacts;
        if (b) {
            ThemedContext ctx = hostContext();
            launch(new Intent(ctx, FragmentHostActivity2.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean(decodeString(new char[]{ }).intern(), fragmentsAdded);
    }

    private static long decodeKey = 279988305091293955L;

    // The first char of the input is the per-string seed.
    private static String decodeString(char[] encoded) {
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (int) (encoded[i] ^ i * seed ^ decodeKey);
        }
        return new String(decoded);
    }
}
