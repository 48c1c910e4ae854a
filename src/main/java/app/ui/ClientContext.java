package app.ui;

/** The client's context: its transfer center, whose managers the file loads go through. */
public class ClientContext {
    public final TransferCenter transfers;

    public ClientContext() {
        this(new ActorContext());
    }

    public ClientContext(ActorContext context) {
        transfers = new TransferCenter(context);
        transfers.createManagers();
    }
}
