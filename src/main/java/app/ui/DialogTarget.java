package app.ui;

/**
 * Protocol struct of an authorized session (device); its fields travel as the Item's kept fields.
 */
public final class DialogTarget extends Item {
    public int sessionId;
    public DeviceType deviceType;
    public String deviceName;
    public String appTitle;
    /** When the session was last active, in seconds. */
    public int time;
}
