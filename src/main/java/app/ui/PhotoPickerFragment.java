/*
 * Takes a photo with the camera or picks one from the gallery, can crop it to a square with the
 * Crop library, and passes the file's path to every other ContentSender among its sibling
 * fragments. openCamera or openGallery records whether to crop and starts the system activity.
 * onActivityResult then starts a crop, delivers a file directly, or copies a content Uri into the
 * cache first. The intermediate files use fixed names in the cache directory, so each new pick
 * overwrites the previous one.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A fragment with no view that takes a photo with the camera or picks one from the gallery, optionally cropped to a
 * square, and hands the photo's file to the other fragments of its screen that send content (sendFile).
 */
public final class PhotoPickerFragment extends Fragment {
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;
    /**
     * Kept between the start call and onActivityResult, which reads it to decide whether to start
     * a crop.
     */
    private boolean crop;

    private File file(String name) {
        return new File(requireContext().getCacheDir(), name);
    }

    public final void openCamera(boolean crop) {
        this.crop = crop;
        Uri output = Uri.fromFile(file("camera.jpg"));
        // The camera writes into camera.jpg, so its result intent carries no Uri, and the path is
        // rebuilt from the same name.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output), REQUEST_CAMERA);
    }

    public final void openGallery(boolean crop) {
        this.crop = crop;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop activity ends here with nothing delivered.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri source = requestCode == REQUEST_CAMERA ? Uri.fromFile(file("camera.jpg")) : data == null ? null : data.getData();
        // The crop check must come first: its result would otherwise be treated like a fresh pick
        // and cropped again.
        if (requestCode == Crop.REQUEST_CROP) {
            deliver(file("cropped.jpg").getAbsolutePath());
        } else if (source != null && crop) {
            // The crop writes into cropped.jpg, which the REQUEST_CROP branch delivers when the
            // crop returns.
            startActivityForResult(Crop.of(source, Uri.fromFile(file("cropped.jpg"))).asSquare().getIntent(requireContext()), Crop.REQUEST_CROP);
        } else if (source != null && "file".equals(source.getScheme())) {
            deliver(source.getPath());
        } else if (source != null) {
            // A content Uri has no usable path, so its bytes are copied to gallery.jpg; if the
            // copy fails, nothing is delivered.
            File copy = file("gallery.jpg");
            if (copyTo(source, copy)) {
                deliver(copy.getAbsolutePath());
            }
        }
    }

    private boolean copyTo(Uri source, File target) {
        try (InputStream in = requireContext().getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream can return null, and that counts as a failed copy.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void deliver(String path) {
        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            // The picker skips itself, and every other ContentSender in the same manager receives
            // the path, so with two senders both send it.
            if (fragment != this && fragment instanceof ContentSender) {
                ((ContentSender) fragment).sendFile(path);
            }
        }
    }
}
