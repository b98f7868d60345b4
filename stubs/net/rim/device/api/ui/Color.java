// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

/** Colours as 0xRRGGBB. */
public final class Color {
    public static final int BLACK = 0x000000;
    public static final int WHITE = 0xFFFFFF;

    private Color() {
    }
}
