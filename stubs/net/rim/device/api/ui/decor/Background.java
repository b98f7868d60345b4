// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.decor;

/** What is drawn behind a field: here one solid colour (0xRRGGBB). */
public class Background {
    private final int color;

    Background(int color) {
        this.color = color;
    }
}
