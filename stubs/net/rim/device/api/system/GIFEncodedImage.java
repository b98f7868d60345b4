// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** A GIF image, possibly animated: its frames and their delays, read with javax.imageio. */
public class GIFEncodedImage extends EncodedImage {
    private final int[] delays;

    GIFEncodedImage(byte[] data) {
        this(data, read(data));
    }

    private GIFEncodedImage(byte[] data, int[] sizeAndDelays) {
        super(data, sizeAndDelays[0], sizeAndDelays[1]);
        delays = new int[sizeAndDelays.length - 2];
        System.arraycopy(sizeAndDelays, 2, delays, 0, delays.length);
    }

    public int getFrameCount() {
        return delays.length;
    }

    /** How long the frame is shown, in hundredths of a second. */
    public int getFrameDelay(int frameIndex) {
        return delays[frameIndex];
    }

    /** Reads { width, height, delay of frame 0, delay of frame 1, ... } from the GIF. */
    private static int[] read(byte[] data) {
        Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("gif");
        if (!readers.hasNext()) {
            throw new IllegalStateException("no GIF reader");
        }
        ImageReader reader = readers.next();
        try {
            ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data));
            try {
                reader.setInput(in, false);
                int frames = reader.getNumImages(true);
                int[] result = new int[frames + 2];
                IIOMetadata stream = reader.getStreamMetadata();
                Node screen = stream == null ? null
                        : child(stream.getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
                if (screen != null) {
                    result[0] = attribute(screen, "logicalScreenWidth");
                    result[1] = attribute(screen, "logicalScreenHeight");
                } else if (frames > 0) {
                    result[0] = reader.getWidth(0);
                    result[1] = reader.getHeight(0);
                }
                for (int i = 0; i < frames; i++) {
                    Node control = child(reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0"),
                            "GraphicControlExtension");
                    result[i + 2] = control == null ? 0 : attribute(control, "delayTime");
                }
                return result;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("not a GIF image: " + e.getMessage());
        } finally {
            reader.dispose();
        }
    }

    private static Node child(Node parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (name.equals(n.getNodeName())) {
                return n;
            }
        }
        return null;
    }

    private static int attribute(Node node, String name) {
        NamedNodeMap attributes = node.getAttributes();
        Node a = attributes == null ? null : attributes.getNamedItem(name);
        return a == null ? 0 : Integer.parseInt(a.getNodeValue());
    }
}
