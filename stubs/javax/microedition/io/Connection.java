// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.io.
package javax.microedition.io;

import java.io.IOException;

/** A connection opened by {@link Connector}. */
public interface Connection {
    void close() throws IOException;
}
