package app.ui;

/**
 * One media track of a call, as the call screens list it: type 0 is video, 1 is audio.
 */
public final class Block {
    public static final int VIDEO = 0;
    public static final int AUDIO = 1;

    private final int type;
    private boolean enabled = true;

    public Block(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
