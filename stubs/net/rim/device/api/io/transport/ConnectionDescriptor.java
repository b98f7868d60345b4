// Stand-in of the device API for running on a desktop JVM; not RIM's real class.
package net.rim.device.api.io.transport;

import javax.microedition.io.Connection;

/** The URL and the connection that a {@link ConnectionFactory} opened. */
public class ConnectionDescriptor {
    private final String url;
    private final Connection connection;

    ConnectionDescriptor(String url, Connection connection) {
        this.url = url;
        this.connection = connection;
    }

    public String getUrl() {
        return url;
    }

    public Connection getConnection() {
        return connection;
    }
}
