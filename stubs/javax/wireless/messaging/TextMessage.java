// Stand-in of the device API for running on a desktop JVM; not the real javax.wireless.messaging.
package javax.wireless.messaging;

/** A message whose payload is text. */
public interface TextMessage extends Message {
    void setPayloadText(String data);
}
