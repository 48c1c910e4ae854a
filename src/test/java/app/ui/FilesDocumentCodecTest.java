/*
 * Checks that a DocumentMessage2 survives a write and a read. The read helper parses bytes into a
 * fresh message through a reader chain. A document with a VideoAttributes extension must come back
 * equal by toString, with extension type id 2. An extension with type id 42 must come back as a
 * RawPayload. Writing must throw IOException when the name or the MIME type is null.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import org.junit.Test;

/** A document's protocol struct: its fields and its typed extension survive a round trip. */
public class FilesDocumentCodecTest {

    /**
     * The reader is given the whole array length, so readFrom sees every byte that toByteArray
     * produced.
     */
    private static DocumentMessage2 read(byte[] bytes) throws IOException {
        DocumentMessage2 doc = new DocumentMessage2();
        doc.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(bytes, bytes.length))));
        return doc;
    }

    @Test
    public void documentAndItsExtensionRoundTripAndAnUnknownExtensionStaysRaw() throws IOException {
        DocumentMessage2 sent = new DocumentMessage2(11L, 22L, 3000, "report.pdf", "application/pdf",
                new Thumbnail(), new VideoAttributes(640, 480, 9));
        DocumentMessage2 got = read(sent.toByteArray());
        assertEquals(sent.toString(), got.toString());
        assertEquals(22L, got.accessHash);
        // Type id 2 shows the extension was read back as its typed class and not kept as raw
        // bytes.
        assertEquals(2, got.ext.getTypeId());
        assertEquals(((VideoAttributes) sent.ext).toString(), got.ext.toString());

        sent.ext = new RawPayload(42, new byte[] {1, 2});
        got = read(sent.toByteArray());
        assertTrue(got.ext instanceof RawPayload);
        assertEquals(42, got.ext.getTypeId());
    }

    @Test
    public void aDocumentWithoutNameOrMimeTypeIsNotWritten() {
        for (DocumentMessage2 doc : new DocumentMessage2[] {
                new DocumentMessage2(1L, 2L, 3, null, "text/plain", null, null),
                new DocumentMessage2(1L, 2L, 3, "a.txt", null, null, null)}) {
            try {
                doc.writeTo(new FieldWriter());
                fail();
            } catch (IOException expected) {
            }
        }
    }
}
