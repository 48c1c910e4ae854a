package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.Transport;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** File download addresses are asked for in batches, one request out at a time. */
@RunWith(RobolectricTestRunner.class)
public class FilesUrlLoaderTest {

    @Test
    public void addressesAskedMeanwhileGoTogetherAndAFailedBatchRejectsEachFile() {
        List<FileUrlsRequest> sent = new ArrayList<>();
        List<Transport.Callback> answers = new ArrayList<>();
        FileUrlLoader loader = new FileUrlLoader(new Transport() {
            @Override
            public long send(Object request, Callback callback) {
                sent.add((FileUrlsRequest) request);
                answers.add(callback);
                return sent.size();
            }

            @Override
            public void cancel(long requestId) {
            }
        });
        List<Object> outcome = new ArrayList<>();
        loader.load(1L, 10L).onSuccess(outcome::add);
        loader.load(2L, 20L).onSuccess(outcome::add);
        loader.load(3L, 30L).onFailure(e -> outcome.add("3 " + e.getMessage()));
        assertEquals(1, sent.size());
        assertArrayEquals(new long[] {1L}, sent.get(0).fileIds);

        answers.get(0).onResult(new FileUrlsResponse(List.of(new FileUrlEntry(9L, "x"), new FileUrlEntry(1L, "url-1"))));
        ShadowLooper.idleMainLooper();
        assertEquals(2, sent.size());
        assertArrayEquals(new long[] {2L, 3L}, sent.get(1).fileIds);
        assertArrayEquals(new long[] {20L, 30L}, sent.get(1).accessHashes);

        answers.get(1).onError(new IllegalStateException("refused"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("url-1", "3 refused"), outcome);
    }
}
