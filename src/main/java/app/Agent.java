package app;

import app.ui.Session;

/** An actor of the core modules, created by an {@link AgentFactory}. */
public abstract class Agent extends Session {
}
