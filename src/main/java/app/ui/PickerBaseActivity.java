/*
 * Base activity for pickers. It adds the subclass's content fragment, keeps the picked paths in
 * order, shows a send button with the count while anything is picked, and returns those paths as
 * its RESULT_OK extra. Subclasses toggle rows through selectItem and call refreshSelection to
 * update the button. The menu and options items are forwarded to currentFragment.
 */
package app.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Base of the pickers: hosts the content fragment in R.id.container, keeps the picked paths, shows the send button
 * (R.id.controllers) while something is picked, and returns the picked paths as its result.
 */
public abstract class PickerBaseActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String EXTRA_PICKED = "picked_paths";

    /**
     * Each picked path appears once at most, because selectItem removes a path before it would add
     * it again.
     */
    protected final ArrayList<String> pickedItems = new ArrayList<>();
    /**
     * This field is not set in this class, and while it is null the menu stays empty and only Home
     * is handled.
     */
    Fragment currentFragment;

    protected abstract Fragment createContentFragment();

    /** Called once the pick is confirmed, before the result is returned. */
    protected abstract void initPicker();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.picker_activity);
        findViewById(R.id.controllers).setOnClickListener(this);
        // On recreation the fragment manager restores the existing fragment, so a second one is
        // added only on first creation.
        if (bundle == null) {
            getFragmentManager().beginTransaction().add(R.id.container, createContentFragment()).commit();
        }
    }

    public ActionBar getPickerBar() {
        return getActionBar();
    }

    public ActionBar getTitleBar() {
        return getActionBar();
    }

    /** Whether the file at this path is picked (its row shows checked). */
    public boolean getFileType(String path) {
        return pickedItems.contains(path);
    }

    public void onFileListCreated() {
        refreshSelection();
    }

    protected void selectItem(FileItem item, View view) {
        String path = item.getPath();
        // remove returns true if the path was picked. For example, if the path was picked, remove
        // drops it and checked becomes false; if it was not, checked becomes true and it is
        // appended.
        item.checked = !pickedItems.remove(path);
        if (item.checked) {
            pickedItems.add(path);
        }
        item.onAttach(view);
    }

    protected void refreshSelection() {
        Button send = (Button) findViewById(R.id.controllers);
        // The button is hidden at zero picks, and its text shows the count, for example 3.
        send.setVisibility(pickedItems.isEmpty() ? View.GONE : View.VISIBLE);
        send.setText(getString(R.string.picker_send, pickedItems.size()));
    }

    @Override
    public void onClick(View view) {
        initPicker();
        // The list is copied, so the result no longer depends on pickedItems after the activity
        // finishes.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_PICKED, new ArrayList<>(pickedItems)));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (currentFragment != null) {
            currentFragment.onCreateOptionsMenu(menu, getMenuInflater());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Items that are not Home are handled only if the fragment claims them; otherwise this
        // returns false.
        return currentFragment != null && currentFragment.onOptionsItemSelected(item);
    }
}
