// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** An image as its file's bytes. */
public class EncodedImage {
    final byte[] data;

    EncodedImage(byte[] data) {
        this.data = data;
    }

    /**
     * Reads an image bundled on the class path (a GIF gives a GIFEncodedImage); null when
     * there is no such resource.
     */
    public static EncodedImage getEncodedImageResource(String name) {
        InputStream in = EncodedImage.class.getResourceAsStream("/" + name);
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            byte[] data = out.toByteArray();
            return new String(data, 0, Math.min(4, data.length), "ISO-8859-1").equals("GIF8")
                    ? new GIFEncodedImage(data) : new EncodedImage(data);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read image " + name + ": " + e.getMessage());
        }
    }
}
