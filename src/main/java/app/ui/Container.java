/*
 * Exposes a name, count, validity flag and AsyncHelper-wrapped sink and provider lookups.
 */
package app.ui;

public interface Container {
    String getName();

    int getCount();

    boolean isValid();

    AsyncHelper<ChunkSink> getProvider(int index);

    AsyncHelper<ResourceProvider> getProviders();
}
