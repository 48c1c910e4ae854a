package app.ui;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/** Loads a file (a bubble's preview) through the session's downloads and shows it in a drawee; clear drops the load. */
final class ImageLoadController implements OperationListener {
    private final SimpleDraweeView view;
    private CallOperation load;

    ImageLoadController(SimpleDraweeView view) {
        this.view = view;
    }

    final void load(DocumentReference file) {
        clear();
        load = MessengerApplication.getSession().requestAvatar(file, true, this);
    }

    final void clear() {
        if (load != null) {
            load.cancel();
            load = null;
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onProgress(float progress) {
    }

    /** The file is on this device. */
    @Override
    public void onError(Container file) {
        view.setImageURI(Uri.fromFile(new File(file.getName())));
    }
}
