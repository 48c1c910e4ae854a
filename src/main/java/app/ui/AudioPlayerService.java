/*
 * Routes playback requests to one of two child sessions: an AudioPlayer built on MediaPlayer, and
 * an AudioTrackPlayer that streams samples through SampleQueue. preStart registers both with
 * ComponentRegistry, and each is created with broadcaster, a listener that forwards every callback
 * to the listeners list maintained by AddListenerEvent and RemoveListenerEvent. When a source is
 * opened, sampleQueue.e(path) chooses the player, and the other one is told to stop. prepared and
 * currentPath remember the open source, so a repeated SourceEvent for the same path toggles play
 * and pause instead of reopening it.
 */
package app.ui;

import android.content.Context;

import java.util.ArrayList;

public final class AudioPlayerService extends Session {
    private static int sequenceCounter = 0;
    private static int sequenceIndex = 1;

    /**
     * Carries a gain with the path; onEvent forwards it as a GainPlayEvent only when the track
     * player owns the source.
     */
    public static final class PrepareEvent {
        float gain;
        String path;

        public PrepareEvent(float g, String p) {
            gain = g;
            path = p;
        }
    }

    public static final class RemoveListenerEvent {
        PlayerListener listener;

        public RemoveListenerEvent(PlayerListener l) {
            listener = l;
        }
    }

    public static final class AddListenerEvent {
        PlayerListener listener;

        public AddListenerEvent(PlayerListener l) {
            listener = l;
        }
    }

    public static final class SourceEvent {
        String path;

        public SourceEvent(String p) {
            path = p;
        }
    }

    public static final class ResetEvent {
    }

    public static final class ShutdownEvent {
    }

    private static char[] keyChars = {};
    private static long keySeed = -3712215865217882463L;
    /**
     * Subscribers that broadcaster notifies in insertion order; changed only from onEvent.
     */
    private ArrayList<PlayerListener> listeners;
    private Context context;
    private SampleQueue sampleQueue;
    /**
     * True when the AudioPlayer owns the current source, false when the AudioTrackPlayer does.
     */
    private boolean sourceValid;
    private Preference trackPlayerHandle;
    private Preference audioPlayerHandle;
    /**
     * Passed to both child players, so their callbacks reach every subscriber through one object.
     */
    private PlayerListener broadcaster;

    public interface PlayerListener {
        void onError(String str);

        void onPause(String str);

        void onProgress(String str, float f);

        void onProgressUpdate(String str, float f);

        void onStart(String str);
    }

    /**
     * The factories read context and broadcaster only when create is called, and both are set in
     * the constructor. Each registration is named by a string from decodeConstant, and the
     * returned handles are the only way this class sends to the players.
     */
    @Override
    public final void preStart() {
        final AudioPlayerService service = this;
        audioPlayerHandle = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, new ComponentFactory() {
            @Override
            public final Session create() {
                return new AudioPlayer(service.context, service.broadcaster);
            }
        }, null), decodeConstant(0, 18, '\u032c').intern());
        final AudioPlayerService service2 = this;
        trackPlayerHandle = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, new ComponentFactory() {
            @Override
            public final Session create() {
                return new AudioTrackPlayer(service2.broadcaster);
            }
        }, null), decodeConstant(18, 15, '\u3ebb').intern());
        sequenceIndex = (sequenceCounter + 87) % 128;
    }

    public AudioPlayerService(Context context) {
        this.context = context;
        sampleQueue = new SampleQueue();
        listeners = new ArrayList<>();
        final AudioPlayerService service = this;
        // Each callback is forwarded to every listener in list order; with an empty list the
        // callback has no effect.
        broadcaster = new PlayerListener() {
            @Override
            public final void onStart(String str) {
                for (PlayerListener next : service.listeners) {
                    next.onStart(str);
                }
            }

            @Override
            public final void onPause(String str) {
                for (PlayerListener next : service.listeners) {
                    next.onPause(str);
                }
            }

            @Override
            public final void onProgress(String str, float f) {
                for (PlayerListener next : service.listeners) {
                    next.onProgress(str, f);
                }
            }

            @Override
            public final void onProgressUpdate(String str, float f) {
                for (PlayerListener next : service.listeners) {
                    next.onProgressUpdate(str, f);
                }
            }

            @Override
            public final void onError(String str) {
                for (PlayerListener next : service.listeners) {
                    next.onError(str);
                }
            }
        };
    }

    /**
     * If a source is already prepared, resetPlayback first stops whichever player owns it. Then
     * prepared is set true even when path is null, as it is for ShutdownEvent.
     */
    private void openSource(String path) {
        sequenceCounter = (sequenceIndex + 7) % 128;
        currentPath = path;
        switch (prepared ? 74 : 9) {
            case 74:
                resetPlayback();
                break;
        }
        // A result of zero or less, for example 0, gives the source to the AudioPlayer; a positive
        // result, for example 3, gives it to the track player.
        switch (sampleQueue.e(path) <= 0 ? 1 : 0) {
            case 1:
                sequenceIndex = (sequenceCounter + 101) % 128;
                switch (sequenceIndex % 2 == 0 ? 1 : 0) {
                    case 1:
                        break;
                    default:
                        break;
                }
                sourceValid = true;
                break;
            default:
                sourceValid = false;
                break;
        }
        prepared = true;
        // Only one player is active: the chosen one is loaded and the other is stopped, so two
        // players never sound together.
        if (sourceValid) {
            audioPlayerHandle.send(new AudioPlayer.LoadEvent(path), null);
            trackPlayerHandle.send(new AudioTrackPlayer.TrackStopEvent(), null);
            return;
        }
        // CompletedEvent makes the AudioPlayer release its MediaPlayer and report a pause before
        // the track player loads the path.
        audioPlayerHandle.send(new AudioPlayer.CompletedEvent(), null);
        trackPlayerHandle.send(new AudioTrackPlayer.TrackLoadEvent(path), null);
    }

    /**
     * Stops the player that owns the prepared source and clears prepared. When nothing was
     * prepared, every listener gets onPause(null) directly, so subscribers still see a pause.
     */
    private void resetPlayback() {
        if (prepared) {
            if (sourceValid) {
                audioPlayerHandle.send(new AudioPlayer.CompletedEvent(), null);
            } else {
                trackPlayerHandle.send(new AudioTrackPlayer.TrackStopEvent(), null);
                sequenceCounter = (sequenceIndex + 97) % 128;
                switch (sequenceCounter % 2 != 0 ? 89 : 91) {
                    case 91:
                        break;
                }
            }
        } else {
            for (PlayerListener py : listeners) {
                py.onPause(null);
            }
        }
        try {
            // Clearing prepared lets the next SourceEvent open a new source instead of toggling.
            prepared = false;
        } catch (Exception exc) {
            throw exc;
        }
        sequenceIndex = (sequenceCounter + 19) % 128;
    }

    @Override
    public final void onEvent(Object msg) {
        int i = 2 % 2;
        sequenceCounter = (sequenceIndex + 49) % 128;
        switch (sequenceCounter % 2 == 0 ? 1 : 0) {
            case 1:
                break;
            default:
                break;
        }
        // Routed through openSource with a null path, which stops the active source first.
        if (msg instanceof ShutdownEvent) {
            openSource(null);
            return;
        }
        switch (msg instanceof ResetEvent ? 1 : 0) {
            case 1:
                resetPlayback();
                return;
            default:
                switch (msg instanceof SourceEvent ? 1 : 0) {
                    case 1:
                        sequenceIndex = (sequenceCounter + 101) % 128;
                        if (sequenceIndex % 2 == 0) {
                        }
                        String src = ((SourceEvent)msg).path;
                        // Trace: prepared on a.mp3, then SourceEvent b.mp3: resetPlayback clears
                        // prepared, so the check below opens b.mp3. For a second a.mp3, prepared
                        // stays true and only the toggle is sent.
                        if (prepared) {
                            // Objects.equals also matches when both paths are null.
                            if (java.util.Objects.equals(this.currentPath, src)) {
                                switch (sourceValid ? 1 : 0) {
                                    case 1:
                                        sequenceIndex = (sequenceCounter + 21) % 128;
                                        switch (sequenceIndex % 2 == 0 ? 1 : 0) {
                                            case 1:
                                                break;
                                            default:
                                                break;
                                        }
                                        // PlayEvent toggles the AudioPlayer between playing and
                                        // paused.
                                        audioPlayerHandle.send(new AudioPlayer.PlayEvent(src), null);
                                        break;
                                    default:
                                        trackPlayerHandle.send(new AudioTrackPlayer.TrackPlayEvent(src), null);
                                        break;
                                }
                            } else {
                                resetPlayback();
                            }
                        }
                        switch (prepared ? 62 : 20) {
                            case 20:
                                openSource(src);
                                break;
                        }
                        return;
                    default:
                        switch (msg instanceof AddListenerEvent ? 1 : 0) {
                            case 1:
                                sequenceIndex = (sequenceCounter + 11) % 128;
                                switch (sequenceIndex % 2 == 0 ? 1 : 0) {
                                    case 1:
                                        break;
                                    default:
                                        break;
                                }
                                // Duplicates are kept, so a listener added twice is called twice.
                                this.listeners.add(((AddListenerEvent)msg).listener);
                                return;
                            default:
                                switch (msg instanceof RemoveListenerEvent ? 1 : 0) {
                                    case 1:
                                        sequenceIndex = (sequenceCounter + 11) % 128;
                                        if (sequenceIndex % 2 == 0) {
                                        }
                                        // ArrayList.remove(Object) drops only the first matching
                                        // entry.
                                        this.listeners.remove(((RemoveListenerEvent)msg).listener);
                                        return;
                                    default:
                                        switch (msg instanceof PrepareEvent ? 1 : 0) {
                                            case 1:
                                                float gain = ((PrepareEvent)msg).gain;
                                                String src2 = ((PrepareEvent)msg).path;
                                                // Marks the source prepared without calling
                                                // openSource, so sourceValid keeps its earlier
                                                // value. When that value is true, nothing is sent to
                                                // either player.
                                                this.currentPath = src2;
                                                this.prepared = true;
                                                switch (sourceValid ? 1 : 0) {
                                                    case 0:
                                                        trackPlayerHandle.send(new AudioTrackPlayer.GainPlayEvent(gain, src2), null);
                                                        break;
                                                }
                                                break;
                                        }
                                        return;
                                }
                        }
                }
        }
    }

    private boolean prepared;
    private String currentPath;

    // Decodes a string constant stored in keyChars.
    private static String decodeConstant(int offset, int length, char xorKey) {
        sequenceIndex = (sequenceCounter + 101) % 128;
        char[] chars;
        if (sequenceIndex % 2 == 0) {
            chars = new char[length];
        } else {
            chars = new char[length];
        }
        int i = 2 % 2;
        int index = 0;
        while (true) {
            switch (index < length ? 98 : 2) {
                case 2:
                    return new String(chars);
                default:
                    sequenceIndex = (sequenceCounter + 123) % 128;
                    switch (sequenceIndex % 2 == 0 ? 1 : 0) {
                        case 0:
                            chars[index] = (char) (int) (keyChars[offset + index] ^ index * keySeed ^ xorKey);
                            index++;
                            break;
                        default:
                            chars[index] = (char) (int) (keyChars[offset + index] * (index ^ keySeed) / xorKey);
                            index += 72;
                            break;
                    }
            }
        }
    }
}
