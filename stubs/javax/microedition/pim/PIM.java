// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.pim.
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The address book: one list of contacts in memory per JVM. Committed contacts stay for later
 * openPIMList calls.
 */
public abstract class PIM {
    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;
    public static final int WRITE_ONLY = 2;
    public static final int READ_WRITE = 3;

    private static final PIM INSTANCE = new PIM() {
    };

    /** The committed contacts. */
    private final Vector book = new Vector();

    protected PIM() {
    }

    public static PIM getInstance() {
        return INSTANCE;
    }

    public PIMList openPIMList(int pimListType, int mode) throws PIMException {
        if (pimListType != CONTACT_LIST) {
            throw new PIMException("only the contact list is served");
        }
        if (mode != READ_ONLY && mode != WRITE_ONLY && mode != READ_WRITE) {
            throw new IllegalArgumentException("mode " + mode);
        }
        // The mode is not kept. In JSR-75 a READ_ONLY list refuses commit and a WRITE_ONLY list
        // refuses items, each with SecurityException, but every list here both reads and writes.
        return new Book();
    }

    private class Book implements ContactList {
        private boolean closed = false;

        public Enumeration items() throws PIMException {
            if (closed) {
                throw new PIMException("list closed");
            }
            synchronized (book) {
                return ((Vector) book.clone()).elements();
            }
        }

        public Contact createContact() {
            return new Entry();
        }

        public void close() throws PIMException {
            if (closed) {
                throw new PIMException("list closed");
            }
            closed = true;
        }
    }

    private class Entry implements Contact {
        /** Per value: Integer field, Integer attributes, String value; in the order added. */
        private final Vector fields = new Vector();
        private final Vector attributes = new Vector();
        private final Vector values = new Vector();

        public synchronized int[] getFields() {
            Vector seen = new Vector();
            for (int i = 0; i < fields.size(); i++) {
                if (!seen.contains(fields.elementAt(i))) {
                    seen.addElement(fields.elementAt(i));
                }
            }
            int[] out = new int[seen.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = ((Integer) seen.elementAt(i)).intValue();
            }
            return out;
        }

        public synchronized int countValues(int field) {
            int n = 0;
            for (int i = 0; i < fields.size(); i++) {
                if (((Integer) fields.elementAt(i)).intValue() == field) {
                    n++;
                }
            }
            return n;
        }

        public synchronized int getAttributes(int field, int index) {
            return ((Integer) attributes.elementAt(position(field, index))).intValue();
        }

        public synchronized String getString(int field, int index) {
            return (String) values.elementAt(position(field, index));
        }

        /**
         * Any field number is taken here, while JSR-75 throws UnsupportedFieldException for a
         * field the list does not support.
         */
        public synchronized void addString(int field, int attrs, String value) {
            if (value == null) {
                throw new NullPointerException("value");
            }
            fields.addElement(Integer.valueOf(field));
            attributes.addElement(Integer.valueOf(attrs));
            values.addElement(value);
        }

        /**
         * This stub commits even after the item's list is closed, which JSR-75 answers with
         * PIMException.
         */
        public void commit() {
            synchronized (book) {
                if (!book.contains(this)) {
                    book.addElement(this);
                }
            }
        }

        private int position(int field, int index) {
            int n = 0;
            for (int i = 0; i < fields.size(); i++) {
                if (((Integer) fields.elementAt(i)).intValue() == field) {
                    if (n == index) {
                        return i;
                    }
                    n++;
                }
            }
            throw new IndexOutOfBoundsException("field " + field + " has no value " + index);
        }
    }
}
