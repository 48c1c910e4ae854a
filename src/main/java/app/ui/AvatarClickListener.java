package app.ui;

import android.view.View;

/** A tap on the group's photo: the photo choices (camera, gallery, remove) open. */
final class AvatarClickListener implements View.OnClickListener {
    private final EditInfoFragment fragment;

    AvatarClickListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showPhotoOptions();
    }
}
