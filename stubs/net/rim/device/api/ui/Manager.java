// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

import java.util.ArrayList;
import java.util.List;

/** A field that holds other fields, in order. */
public abstract class Manager extends Field {
    private final List<Field> fields = new ArrayList<Field>();

    protected Manager(long style) {
        super(style);
    }

    public void add(Field field) {
        insert(field, -1);
    }

    /** Puts the field at the index (or at the end for -1). A field can be in one manager only. */
    public void insert(Field field, int index) {
        if (field == null) {
            throw new NullPointerException("field");
        }
        synchronized (fields) {
            if (field.getManager() != null) {
                throw new IllegalStateException("field is already in a manager");
            }
            if (index < 0) {
                fields.add(field);
            } else {
                fields.add(index, field);
            }
            field.setManager(this);
        }
        Screen screen = getScreen();
        if (screen != null && screen.isDisplayed()) {
            field.display(true);
            screen.relayout();
            System.out.println("screen: " + UiApplication.nameOf(screen) + " shows " + field);
        }
    }

    /** Takes the field out; a field that is not here is ignored. */
    public void delete(Field field) {
        synchronized (fields) {
            if (field == null || field.getManager() != this || !fields.remove(field)) {
                return;
            }
            field.setManager(null);
        }
        Screen screen = getScreen();
        if (screen != null && screen.isDisplayed()) {
            field.display(false);
            screen.relayout();
        }
    }

    /** Puts newField where oldField is and takes oldField out; oldField must be here. */
    public void replace(Field oldField, Field newField) {
        synchronized (fields) {
            int index = fields.indexOf(oldField);
            if (index < 0 || oldField.getManager() != this) {
                throw new IllegalArgumentException("field to replace is not in this manager");
            }
            if (newField.getManager() != null) {
                throw new IllegalStateException("field is already in a manager");
            }
            fields.set(index, newField);
            oldField.setManager(null);
            newField.setManager(this);
        }
        Screen screen = getScreen();
        if (screen != null && screen.isDisplayed()) {
            oldField.display(false);
            newField.display(true);
            screen.relayout();
            System.out.println("screen: " + UiApplication.nameOf(screen) + " shows " + newField);
        }
    }

    public void deleteAll() {
        Field[] all;
        synchronized (fields) {
            all = fields.toArray(new Field[0]);
        }
        for (int i = 0; i < all.length; i++) {
            delete(all[i]);
        }
    }

    public int getFieldCount() {
        synchronized (fields) {
            return fields.size();
        }
    }

    public Field getField(int index) {
        synchronized (fields) {
            return fields.get(index);
        }
    }

    protected void layout(int width, int height) {
        sublayout(width, height);
    }

    /** Lays out each field in the whole space and takes that space. */
    protected void sublayout(int width, int height) {
        Field[] all;
        synchronized (fields) {
            all = fields.toArray(new Field[0]);
        }
        for (int i = 0; i < all.length; i++) {
            all[i].layout(width, height);
        }
        setExtent(width, height);
    }

    void display(boolean shown) {
        super.display(shown);
        Field[] all;
        synchronized (fields) {
            all = fields.toArray(new Field[0]);
        }
        for (int i = 0; i < all.length; i++) {
            all[i].display(shown);
        }
    }
}
