/*
 * Device kind with its numeric wire value; fromValue maps 1 and 2 back, and any other number,
 * including -1, becomes UNSUPPORTED_VALUE.
 */
package app.ui;

public enum DeviceType {
    THISDEVICE(1),
    OTHERDEVICE(2),
    UNSUPPORTED_VALUE(-1);
    
    int value;

    private DeviceType(int value) {
        this.value = value;
    }

    public static DeviceType fromValue(int value) {
        switch (value) {
            case 1:
                return THISDEVICE;
            case 2:
                return OTHERDEVICE;
            default:
                return UNSUPPORTED_VALUE;
        }
    }
}
