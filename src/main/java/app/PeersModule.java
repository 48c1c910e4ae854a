package app;

import app.ui.ComponentRegistry;
import app.ui.Preference;
import app.ui.ResourceRef;
import app.ui.UserRef;

/**
 * Keeps the known users fresh: a RefreshUser sent to its bus asks the server for the user, and the
 * user that comes back replaces the stored one.
 */
public final class PeersModule extends BaseModule {
    public final Preference bus;

    public PeersModule(ModuleContext context) {
        super(context);
        this.bus = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, () -> new PeersAgent(context), null), "alo/peers");
    }

    static final class PeersAgent extends ContextAgent {
        PeersAgent(ModuleContext context) {
            super(context);
        }

        @Override
        public final void onEvent(Object event) {
            if (event instanceof RefreshUser) {
                context.getTransport().send(event, new Transport.Callback() {
                    @Override
                    public void onResult(Object response) {
                        if (response instanceof UserRef) {
                            UserRef user = (UserRef) response;
                            context.getUsers().entries.put(user.id, new User(user.id, user.accessHash, user.name));
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                    }
                });
            }
        }
    }
}
