/*
 * Callback that receives the running count of downloaded bytes together with a progress scale
 * value.
 */
package app.ui;

public interface ProgressListener2 {
    void onProgress(long totalBytesDownloaded, float progressScale);
}
