/*
 * Bundles what the server is told about this client: the account session, a Device record of name,
 * model, OS release and build string, and the default locale and time zone. The static current()
 * fills all of these from the running device.
 */
package app.ui;

import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

/** What the server is told about this client: the device, its locale and time zone. */
public final class SessionState {
    public static final class Device {
        public final String name;
        public final String model;
        public final String version;
        public final String build;

        public Device(String name, String model, String version, String build) {
            this.name = name;
            this.model = model;
            this.version = version;
            this.build = build;
        }
    }

    public final AccountSession services;
    public final Device device;
    public final String locale;
    public final String timeZone;
    /**
     * Unlike the final fields, these are mutable and start at zero, because neither the
     * constructor nor current sets them.
     */
    public int state;
    public int userId;

    public SessionState(AccountSession services, Device device, String locale, String timeZone) {
        this.services = services;
        this.device = device;
        this.locale = locale;
        this.timeZone = timeZone;
    }

    /** The state of this device now. */
    public static SessionState current(AccountSession services) {
        // Build.DISPLAY goes into the build field. The locale is a BCP 47 tag such as en-US, and
        // the time zone is an ID such as Europe/Berlin.
        Device device = new Device(DeviceInfo.getDeviceName(), Build.MODEL, Build.VERSION.RELEASE, Build.DISPLAY);
        return new SessionState(services, device, Locale.getDefault().toLanguageTag(), TimeZone.getDefault().getID());
    }
}
