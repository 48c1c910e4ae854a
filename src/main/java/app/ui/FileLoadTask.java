/*
 * A Runnable that points a drawee view at a local file, decoded no larger than the screen. Each
 * run replaces the view's controller with one built for that file.
 */
package app.ui;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

final class FileLoadTask implements Runnable {
    private SimpleDraweeView owner;
    private File file;

    FileLoadTask(SimpleDraweeView draweeView, File file) {
        this.owner = draweeView;
        this.file = file;
    }

    public final void run() {
        Uri fromFile = Uri.fromFile(this.file);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(fromFile);
        if (fromFile != null) {
            imageRequestBuilder.setSource(fromFile);
            // The screen width and height cap the decode size, so on a 1080x1920 screen a larger
            // photo is decoded down toward 1080x1920.
            imageRequestBuilder.setResizeOptions(new ResizeOptions((int) DisplayMetricsHelper.getScreenWidth(), (int) DisplayMetricsHelper.getScreenHeight()));
            ImageRequest build = imageRequestBuilder.build();
            // Passing the old controller lets Fresco reuse it instead of allocating a new one.
            this.owner.setController(Fresco.newDraweeControllerBuilder().setOldController(this.owner.getController()).setImageRequest(build).build());
            return;
        }
        throw new NullPointerException();
    }
}
