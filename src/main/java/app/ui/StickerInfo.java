/*
 * Immutable record of a sticker: the document holding its picture, plus its width and height, each
 * set once by the constructor.
 */
package app.ui;

/** A sticker's picture and its size. */
public final class StickerInfo {
    public final DocumentReference document;
    public final int width;
    public final int height;

    public StickerInfo(DocumentReference document, int width, int height) {
        this.document = document;
        this.width = width;
        this.height = height;
    }
}
