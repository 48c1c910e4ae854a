package app;

final class TypingAgentFactory implements AgentFactory {
    private final ModuleContext engine;

    @Override
    public final Agent create() {
        // Each call builds a new agent on the shared module context.
        return new TypingAgent(this.engine);
    }

    public TypingAgentFactory(ModuleContext context) {
        this.engine = context;
    }
}
