/*
 * Each create call builds a new ItemsAgent from the module's context as read at that moment.
 */
package app;

final class ItemsAgentFactory implements AgentFactory {
    private final ItemsModule source;

    @Override
    public final Agent create() {
        return new ItemsAgent(this.source.context);
    }

    public ItemsAgentFactory(ItemsModule module) {
        this.source = module;
    }
}
