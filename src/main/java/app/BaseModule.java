package app;

/** A core module: it holds the module context that its agents share. */
public abstract class BaseModule {
    protected final ModuleContext context;

    public BaseModule(ModuleContext context) {
        this.context = context;
    }
}
