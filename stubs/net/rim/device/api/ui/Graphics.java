// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

import net.rim.device.api.system.EncodedImage;

/** What a field paints with. The stand-in has no pixels: painting draws nothing. */
public class Graphics {
    public Graphics() {
    }

    public void setColor(int rgb) {
    }

    public void setBackgroundColor(int rgb) {
    }

    /** Draws one frame of an image into the rectangle (x, y, width, height): nothing to draw on. */
    public void drawImage(int x, int y, int width, int height, EncodedImage image, int frameIndex,
            int left, int top) {
    }
}
