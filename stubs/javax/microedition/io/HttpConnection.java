// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.io.
package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;

/** An http(s) connection; the stand-in's one is served by java.net.HttpURLConnection. */
public interface HttpConnection extends Connection {
    int HTTP_OK = 200;

    int getResponseCode() throws IOException;

    String getHeaderField(String name) throws IOException;

    InputStream openInputStream() throws IOException;
}
