// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.pim.
package javax.microedition.pim;

/** An address book entry. Field and attribute constants keep the JSR-75 values. */
public interface Contact extends PIMItem {
    int FORMATTED_NAME = 105;
    int TEL = 115;
    int ATTR_HOME = 8;
    int ATTR_MOBILE = 16;
    int ATTR_WORK = 512;
}
