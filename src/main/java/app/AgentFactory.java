package app;

import app.ui.ComponentFactory;

/** Creates the agent that a module registers. */
public interface AgentFactory extends ComponentFactory {
    @Override
    Agent create();
}
