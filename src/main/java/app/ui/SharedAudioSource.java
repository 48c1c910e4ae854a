/*
 * Reference-counted process-wide audio source with noise suppression and echo cancellation.
 * Acquire creates it on first use or bumps the count; each release drops one reference, and the
 * last release of the current instance disposes the source. Every change to the count and the
 * shared slot happens under one lock.
 */
package app.ui;

import org.webrtc.AudioSource;
import org.webrtc.MediaConstraints;

public final class SharedAudioSource {
	public static final Object LOCK = new Object();
	public static SharedAudioSource instance;
	/**
	 * The creating acquire holds the first reference, so a fresh instance starts at 1.
	 */
	public int refCount = 1;
	public AudioSource audioSource;
	private boolean initialized = false;

	public static SharedAudioSource acquire() {
		synchronized (LOCK) {
			if (instance == null) {
				instance = new SharedAudioSource();
				return instance;
			}
			instance.refCount++;
			return instance;
		}
	}

	/**
	 * Drops one reference; the last one lets the next acquire make a new source.
	 */
	public void release() {
		synchronized (LOCK) {
			refCount--;
			// Only the instance still in the shared slot disposes and clears it.
			if (refCount == 0 && instance == this) {
				audioSource.dispose();
				instance = null;
			}
		}
	}

	public SharedAudioSource() {
		MediaConstraints mediaConstraints = new MediaConstraints();
		mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
		mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
		audioSource = WebRtc.factory.createAudioSource(mediaConstraints);
	}
}
