// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** An image as its file's bytes, with its size. */
public class EncodedImage {
    private final byte[] data;
    private final int width;
    private final int height;

    EncodedImage(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /**
     * Reads an image bundled on the class path (a GIF gives a GIFEncodedImage); null when
     * there is no such resource.
     */
    public static EncodedImage getEncodedImageResource(String name) {
        String path = name.startsWith("/") ? name.substring(1) : name;
        InputStream in = null;
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        if (context != null) {
            in = context.getResourceAsStream(path);
        }
        if (in == null) {
            in = EncodedImage.class.getClassLoader().getResourceAsStream(path);
        }
        if (in == null) {
            return null;
        }
        byte[] data;
        try {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                data = out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read image " + name + ": " + e.getMessage());
        }
        if (data.length >= 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') {
            return new GIFEncodedImage(data);
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw new IllegalArgumentException("not an image: " + name);
        }
        return new EncodedImage(data, image.getWidth(), image.getHeight());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
