// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.pim.
package javax.microedition.pim;

/** The contact list of the address book. */
public interface ContactList extends PIMList {
    /** A new, empty contact; it joins the list when committed. */
    Contact createContact();
}
