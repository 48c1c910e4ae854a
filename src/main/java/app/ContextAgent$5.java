package app;

/** Hands the answer to an agent's request back to the agent as a message. */
final class ContextAgent$5 implements Transport.Callback {
    private final ContextAgent agent;
    private final ContextAgent receiver;

    ContextAgent$5(ContextAgent agent, ContextAgent receiver) {
        this.agent = agent;
        this.receiver = receiver;
    }

    @Override
    public final void onResult(Object response) {
        receiver.self().send(response, agent.self());
    }

    @Override
    public final void onError(Exception error) {
        receiver.self().send(error, agent.self());
    }
}
