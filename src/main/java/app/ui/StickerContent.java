/*
 * Message content that carries one sticker's info, as a ByteEncoder subtype.
 */
package app.ui;

/** A sticker content. */
public final class StickerContent extends ByteEncoder {
    public final StickerInfo sticker;

    public StickerContent(StickerInfo sticker) {
        this.sticker = sticker;
    }
}
