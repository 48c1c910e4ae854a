/*
 * Receives the outcome of the large-avatar download that AvatarActivity.showAvatar starts, and
 * shows the image in that activity's views.
 */
package app.ui;

import android.graphics.Bitmap;

final class AvatarLoadCallback implements OperationListener {
    private AvatarActivity activity;

    AvatarLoadCallback(AvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(float percent) {

    }

    @Override
    public final void onError(Container result) {
        try {
            // Treats the result's name as a local file path, decodes it at a computed sample size
            // and shows it zoomable, hiding progress. A decode failure is only logged, so the
            // placeholder and progress stay in place.
            String path = result.getName();

            ThumbnailProvider loader = new FileBitmapLoader(path);
            int maxSize = BitmapRequest.computeSampleSize(loader.getImage());

            Bitmap avatar = loader.createBitmap(maxSize);

            activity.avatarView.setImageBitmap(avatar);
            activity.avatarView.setZoomable(true);

            ViewUtils.show(activity.avatarView, true);
            ViewUtils.hide(activity.uploadProgress, true);
        } catch (BitmapDecodeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFinished() {

    }
}
