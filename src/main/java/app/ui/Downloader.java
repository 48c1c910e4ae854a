/*
 * Contract for starting a download of a given length and guid, with listeners for playback and
 * progress.
 */
package app.ui;

public interface Downloader {
    public AsyncHelper<ResponseContext.Record> download(long len, String guid, AudioPlayer listener, ProgressListener2 subListener);
}
