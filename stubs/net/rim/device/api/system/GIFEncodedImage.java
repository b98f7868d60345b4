// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.w3c.dom.Node;

/** A GIF image, possibly animated: its frames and their delays, read with javax.imageio. */
public class GIFEncodedImage extends EncodedImage {
    private final int[] delays;

    GIFEncodedImage(byte[] data) {
        super(data);
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            reader.setInput(in, false);
            delays = new int[reader.getNumImages(true)];
            for (int i = 0; i < delays.length; i++) {
                Node n = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0").getFirstChild();
                while (n != null && !n.getNodeName().equals("GraphicControlExtension")) {
                    n = n.getNextSibling();
                }
                delays[i] = n == null ? 0 : Integer.parseInt(n.getAttributes().getNamedItem("delayTime").getNodeValue());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("not a GIF image: " + e.getMessage());
        } finally {
            reader.dispose();
        }
    }

    public int getFrameCount() {
        return delays.length;
    }

    /** How long the frame is shown, in hundredths of a second. */
    public int getFrameDelay(int frameIndex) {
        return delays[frameIndex];
    }
}
