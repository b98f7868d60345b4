// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

/** The screen: one fixed size, 480 x 360 pixels. */
public final class Display {
    private Display() {
    }

    public static int getWidth() {
        return 480;
    }

    public static int getHeight() {
        return 360;
    }
}
