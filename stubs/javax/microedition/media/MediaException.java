// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.media.
package javax.microedition.media;

/** A player could not be created or could not do what was asked. */
public class MediaException extends Exception {
    public MediaException() {
        super();
    }

    public MediaException(String reason) {
        super(reason);
    }
}
