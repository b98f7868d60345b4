// Stand-in of the device API for running on a desktop JVM; not the real javax.wireless.messaging.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * An sms:// connection from javax.microedition.io.Connector. The stand-in's send prints
 * "radio: SMS to NUMBER: TEXT" instead of using a radio.
 */
public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
