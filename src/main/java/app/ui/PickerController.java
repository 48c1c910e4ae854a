package app.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Opens the system's picker of images for a new photo; the fragment receives the chosen image. */
public final class PickerController {
    static final int REQUEST_PICK_PHOTO = 1;
    private final Fragment fragment;

    public PickerController(Fragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(pick, REQUEST_PICK_PHOTO);
    }
}
