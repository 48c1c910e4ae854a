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
    public final void onError(DownloadResult result) {
        try {
            String path = result.getPath();

            BitmapLoader loader = new FileBitmapLoader(path);
            int maxSize = BitmapRequest.sampleSizeFor(loader.getDimensions());

            Bitmap avatar = loader.decode(maxSize);

            activity.avatarView.setImageBitmap(avatar);
            activity.avatarView.setZoomable(true);

            ProgressAnimator.show(activity.avatarView, true);
            ProgressAnimator.hide(activity.uploadProgress, true);
        } catch (BitmapDecodeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFinished() {

    }
}
