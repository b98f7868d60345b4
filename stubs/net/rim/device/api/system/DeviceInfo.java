// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

/** Facts about the device: one fixed software and platform version. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getSoftwareVersion() {
        return "7.1.0.342";
    }

    public static String getPlatformVersion() {
        return "7.1.0.123";
    }
}
