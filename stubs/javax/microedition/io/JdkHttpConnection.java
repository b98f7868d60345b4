// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.io.
package javax.microedition.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HttpConnection over the JDK's HttpURLConnection. The request is sent on the first read. */
class JdkHttpConnection implements HttpConnection {
    private final HttpURLConnection http;

    JdkHttpConnection(String url) throws IOException {
        http = (HttpURLConnection) new URL(url).openConnection();
    }

    public int getResponseCode() throws IOException {
        return http.getResponseCode();
    }

    public String getHeaderField(String name) throws IOException {
        http.getResponseCode();
        return http.getHeaderField(name);
    }

    public InputStream openInputStream() throws IOException {
        // A device hands over the body whatever the status; the JDK keeps an error body apart.
        if (http.getResponseCode() >= 400) {
            InputStream err = http.getErrorStream();
            return err != null ? err : new ByteArrayInputStream(new byte[0]);
        }
        return http.getInputStream();
    }

    public void close() {
        http.disconnect();
    }
}
