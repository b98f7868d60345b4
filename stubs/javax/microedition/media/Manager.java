// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.media.
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Creates players. The stand-in reads the whole stream from the URL through the JDK (http, https,
 * file, jar) and plays it out at {@link #BYTES_PER_SECOND}: a clip of N bytes lasts
 * N / BYTES_PER_SECOND seconds. A stream whose content type is audio has no picture, so its player
 * offers no VideoControl.
 */
public final class Manager {
    /** The fixed play-out rate of the stand-in's players: 10000 bytes are one second. */
    public static final int BYTES_PER_SECOND = 10000;

    private Manager() {
    }

    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (locator == null) {
            throw new IllegalArgumentException("null locator");
        }
        long length = 0;
        String type;
        try {
            URLConnection connection = new URL(locator).openConnection();
            InputStream in = connection.getInputStream();
            type = connection.getContentType();
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    length += n;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new MediaException("cannot open " + locator + ": " + e);
        }
        return new StreamPlayer(length * 1000000L / BYTES_PER_SECOND, type == null || !type.startsWith("audio/"));
    }
}
