// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.pim.
package javax.microedition.pim;

/** An entry of a {@link PIMList}: fields, each holding values with attributes. */
public interface PIMItem {
    /** The fields that hold at least one value. */
    int[] getFields();

    int countValues(int field);

    int getAttributes(int field, int index);

    String getString(int field, int index);

    void addString(int field, int attributes, String value);

    /** Stores the item in its list, so later openPIMList calls see it. */
    void commit() throws PIMException;
}
