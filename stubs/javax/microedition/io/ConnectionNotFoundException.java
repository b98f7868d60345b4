// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.io.
package javax.microedition.io;

import java.io.IOException;

/** Thrown by {@link Connector#open(String)} for a scheme this stand-in cannot open. */
public class ConnectionNotFoundException extends IOException {
    public ConnectionNotFoundException() {
        super();
    }

    public ConnectionNotFoundException(String message) {
        super(message);
    }
}
