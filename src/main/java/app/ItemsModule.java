package app;

import app.ui.ComponentRegistry;
import app.ui.MediaTask;
import app.ui.Preference;
import app.ui.ResourceRef;

import java.util.ArrayList;

/** The items of the account; its agent applies the server's updates to them. */
public final class ItemsModule extends BaseModule {
    public final MediaTask<ArrayList<Object>> items = new MediaTask<>(new ArrayList<>());
    public final Preference bus;

    public ItemsModule(ModuleContext context) {
        super(context);
        this.bus = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, new ItemsAgentFactory(this), null), "alo/items");
    }
}
