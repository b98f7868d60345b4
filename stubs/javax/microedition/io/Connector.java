// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.io.
package javax.microedition.io;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Opens connections by URL: http:// and https:// go through the JDK, sms://NUMBER gives a
 * MessageConnection whose send prints "radio: SMS to NUMBER: TEXT" (the stand-in's radio), and
 * every other scheme is a ConnectionNotFoundException.
 */
public class Connector {
    private Connector() {
    }

    public static Connection open(String name) throws IOException {
        if (name == null) {
            throw new IllegalArgumentException("null URL");
        }
        String lower = name.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return new JdkHttpConnection(name);
        }
        if (lower.startsWith("sms://")) {
            return new SmsConnection(name.substring("sms://".length()));
        }
        throw new ConnectionNotFoundException("no connection for " + name);
    }

    /** A client SMS connection to one number. */
    private static class SmsConnection implements MessageConnection {
        private final String number;
        private boolean closed = false;

        SmsConnection(String number) {
            this.number = number;
        }

        public Message newMessage(String type) {
            if (!TEXT_MESSAGE.equals(type)) {
                throw new IllegalArgumentException("unsupported message type " + type);
            }
            SmsText msg = new SmsText();
            msg.setAddress("sms://" + number);
            return msg;
        }

        public void send(Message msg) throws IOException {
            if (closed) {
                throw new IOException("connection closed");
            }
            if (!(msg instanceof SmsText)) {
                throw new IllegalArgumentException("not a message of this connection");
            }
            SmsText text = (SmsText) msg;
            String to = text.address != null ? text.address : "";
            if (to.startsWith("sms://")) {
                to = to.substring("sms://".length());
            }
            if (to.length() == 0) {
                throw new IllegalArgumentException("no address");
            }
            System.out.println("radio: SMS to " + to + ": " + (text.payload != null ? text.payload : ""));
        }

        public void close() {
            closed = true;
        }
    }

    private static class SmsText implements TextMessage {
        String address;
        String payload;

        public void setAddress(String addr) {
            address = addr;
        }

        public void setPayloadText(String data) {
            payload = data;
        }
    }
}
