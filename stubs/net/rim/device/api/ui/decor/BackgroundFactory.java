// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.decor;

/** Makes backgrounds. */
public final class BackgroundFactory {
    private BackgroundFactory() {
    }

    public static Background createSolidBackground(int color) {
        return new Background(color);
    }
}
