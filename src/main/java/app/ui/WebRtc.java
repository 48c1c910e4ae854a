package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.PeerConnectionFactory;

/**
 * The one WebRTC factory and the thread that every peer-connection call runs on.
 */
public final class WebRtc {
	public static final PeerConnectionFactory factory = new PeerConnectionFactory();
	static final ExecutorService thread = Executors.newSingleThreadExecutor();

	public static void post(Runnable task) {
		thread.execute(task);
	}

	private WebRtc() {
	}
}
