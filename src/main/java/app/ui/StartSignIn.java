package app.ui;

import java.io.IOException;

/**
 * Starts the sign-in of a phone number or an email address (field 1). Its answer (ReplyType6) holds
 * the transaction that the code completes (field 1) and the value of its LoginMethod (field 2). The
 * first commit names no class for this request: its type ids, 190 and the answer's 6, are this
 * project's choice among those that the decoders read.
 */
public final class StartSignIn extends RpcMessage<ReplyType6> {
    public String account;

    public StartSignIn(String account) {
        this.account = account;
    }

    @Override
    public final int getMessageType() {
        return 190;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeString(1, account);
        super.writeFields(writer);
    }
}
