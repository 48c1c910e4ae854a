/*
 * Callback that, once executed with a response context, posts a task that sets its captured
 * session description as the local description of the holder's connection, passing the context
 * along.
 */
package app.ui;

final class CreateSdpCallback implements Producer<SessionDescription2> {
	private final PeerConnectionHolder owner;
	private final SessionDescription2 sessionDescription;

	@Override
	public final void execute(ResponseContext context) {
		WebRtc.post(new SetLocalDescriptionTask(owner, context, sessionDescription));
	}

	public CreateSdpCallback(PeerConnectionHolder owner, SessionDescription2 sessionDescription) {
		this.owner = owner;
		this.sessionDescription = sessionDescription;
	}
}
