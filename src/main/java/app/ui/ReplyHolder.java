/*
 * Holds a Reply in a public field and is typed as a Holder of VoidType.
 */
package app.ui;

public final class ReplyHolder implements Holder<VoidType> {

    public Reply reply;

    public ReplyHolder(Reply reply) {
        this.reply = reply;
    }
}
