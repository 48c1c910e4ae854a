/*
 * Each create call builds a new OwnTypingAgent bound to the stored module context.
 */
package app;

final class OwnTypingAgentFactory implements AgentFactory {
    private final ModuleContext engine;

    @Override
    public final Agent create() {
        return new OwnTypingAgent(this.engine);
    }

    public OwnTypingAgentFactory(ModuleContext context) {
        this.engine = context;
    }
}
