/*
 * Controller that owns the transfer components: a persistent download cache plus a URL provider
 * and three managers registered with the ComponentRegistry. The cache exists as soon as the object
 * is built, but downloadManager, uploadManager, compressManager and urlProvider stay null until
 * createManagers runs, so it must be called before they are used. ErrorRunnable sends to
 * downloadManager through this object.
 */
package app.ui;

public class TransferCenter extends Controller {
    /**
     * Class name used as the log tag, for example by DownloadCodec when a record fails to parse.
     */
    static final String TAG = TransferCenter.class.getName();
    public  Preference downloadManager;
    /**
     * Built during field initialization, before createManagers; records pass through DownloadCodec
     * into the storage opened under the name downloads.
     */
    public  ObjectStore<DownloadRecord> downloadCache = new DownloadCodec(this, Storage.open("downloads"));
    public  Preference uploadManager;
    public  Preference compressManager;
    ChannelBase urlProvider;

    public TransferCenter(ActorContext context) {
        super(context);
    }

    /**
     * Registers four components under fixed paths and keeps their references; calling it again
     * calls register again and overwrites the fields.
     */
    public final void createManagers() {
        ResourceRef.AttrRes elementRef;
        ComponentRegistry componentRegistry = ComponentRegistry.getInstance();
        UrlsProvider urlsProvider = new UrlsProvider(this);
        elementRef = new ResourceRef.AttrRes(null, urlsProvider, null);
        Preference preference = componentRegistry.register(elementRef, "alo/download/urls");
        // The URL component is reached through a ChannelBase wrapper, while the three managers are
        // kept as bare references.
        urlProvider = new ChannelBase(preference);
        componentRegistry = ComponentRegistry.getInstance();
        DownloadProvider downloadProvider = new DownloadProvider(this);
        elementRef = new ResourceRef.AttrRes(null, downloadProvider, null);
        // Each manager is registered with a copy of its factory reference whose first argument is
        // heavy; the URL provider keeps null there.
        downloadManager = componentRegistry.register(new ResourceRef.AttrRes("heavy", elementRef.source, elementRef.sink), "alo/download/manager");
        componentRegistry = ComponentRegistry.getInstance();
        UploadProvider uploadProvider = new UploadProvider(this);
        elementRef = new ResourceRef.AttrRes(null, uploadProvider, null);
        uploadManager = componentRegistry.register(new ResourceRef.AttrRes("heavy", elementRef.source, elementRef.sink), "alo/upload/manager");
        componentRegistry = ComponentRegistry.getInstance();
        CompressProvider compressProvider = new CompressProvider(this);
        elementRef = new ResourceRef.AttrRes(null, compressProvider, null);
        compressManager = componentRegistry.register(new ResourceRef.AttrRes("heavy", elementRef.source, elementRef.sink), "alo/compressVideo/manager");
    }

    /** The actor that TransferSessionProvider builds for this center. */
    final class HeavySession extends BaseSession {
        HeavySession() {
            super(actorContext);
        }
    }

    /** The actor that TransferSessionProvider2 builds for this center. */
    final class StickersSession extends BaseSession {
        StickersSession() {
            super(actorContext);
        }
    }
}
