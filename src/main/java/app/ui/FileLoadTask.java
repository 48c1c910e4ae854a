package app.ui;

import android.net.Uri;

import java.io.File;

final class FileLoadTask implements Runnable {
    private ControllerHolder owner;
    private File file;

    FileLoadTask(ControllerHolder controllerHolder, File file) {
        this.owner = controllerHolder;
        this.file = file;
    }

    public final void run() {
        Uri fromFile = Uri.fromFile(this.file);
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder();
        if (fromFile != null) {
            imageRequestBuilder.source = fromFile;
            imageRequestBuilder.resizeOptions = new ResizeOptions((int) DisplayMetricsHelper.getScreenWidth(), (int) DisplayMetricsHelper.getScreenHeight());
            ImageRequest build = imageRequestBuilder.build();
            this.owner.outer.setController((DraweeController) ((ControllerBuilder) ((ControllerBuilder) ControllerFactory.newDraweeControllerBuilder().setCallerContext(this.owner.outer.hierarchyHolder.callerContext)).setImageRequest(build)).build());
            return;
        }
        throw new NullPointerException();
    }
}
