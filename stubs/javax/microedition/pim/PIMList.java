// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.pim.
package javax.microedition.pim;

import java.util.Enumeration;

/** An opened list of the address book. */
public interface PIMList {
    /** The committed items, as they are when called. */
    Enumeration items() throws PIMException;

    void close() throws PIMException;
}
