package app.ui;

import android.content.DialogInterface;

/** The choice made among the photo options: camera, gallery or remove. */
final class PhotoOptionListener implements DialogInterface.OnClickListener {
    private final EditInfoFragment fragment;

    PhotoOptionListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.onPhotoOptionSelected(which);
    }
}
