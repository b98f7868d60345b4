package mobi.cyleren.blackberry.ads;

import net.rim.device.api.io.transport.ConnectionFactory;

/**
 * The transport lookup for the video stream. The device's defaults are used as they are, so
 * getConnection gives a descriptor, or null when no transport can open the URL.
 */
class MyConnectionFactory extends ConnectionFactory {
    MyConnectionFactory() {
        super();
    }
}
