/*
 * A callback that receives a StreamHolder through onStreamRemoved.
 */
package app.ui;

public interface StreamListener {
	void onStreamRemoved(StreamHolder stream);
}
