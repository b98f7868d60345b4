// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.pim.
package javax.microedition.pim;

/** An address book operation failed. */
public class PIMException extends Exception {
    public PIMException() {
        super();
    }

    public PIMException(String detailMessage) {
        super(detailMessage);
    }
}
