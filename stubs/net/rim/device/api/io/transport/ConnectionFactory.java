// Stand-in of the device API for running on a desktop JVM; not RIM's real class.
package net.rim.device.api.io.transport;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

/**
 * Opens a URL through javax.microedition.io.Connector. The desktop has one transport, so there is
 * nothing to choose; a URL that Connector cannot open gives null. For http(s) the request itself
 * is only sent when the connection is first read.
 */
public class ConnectionFactory {
    public ConnectionFactory() {
    }

    public ConnectionDescriptor getConnection(String url) {
        try {
            Connection c = Connector.open(url);
            return new ConnectionDescriptor(url, c);
        } catch (Exception e) {
            return null;
        }
    }
}
