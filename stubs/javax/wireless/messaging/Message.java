// Stand-in of the device API for running on a desktop JVM; not the real javax.wireless.messaging.
package javax.wireless.messaging;

/** A message to send through a {@link MessageConnection}. */
public interface Message {
    /** The address in the form sms://NUMBER. */
    void setAddress(String addr);
}
