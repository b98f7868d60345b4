// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

import net.rim.device.api.ui.decor.Background;

/**
 * Something shown on a screen. It knows the manager that holds it, its change listener and
 * the size its last layout gave it. onDisplay/onUndisplay are called when its screen is
 * pushed or popped (or when it is added to or deleted from a screen that is shown).
 */
public class Field {
    private volatile Manager manager;
    private volatile FieldChangeListener changeListener;
    private volatile Background background;
    private int width;
    private int height;

    public Field() {
        this(0L);
    }

    public Field(long style) {
    }

    /** The manager that holds this field, or null. */
    public Manager getManager() {
        return manager;
    }

    /** The screen this field is on (a screen is its own), or null. */
    public Screen getScreen() {
        Field f = this;
        while (f != null) {
            if (f instanceof Screen) {
                return (Screen) f;
            }
            f = f.getManager();
        }
        return null;
    }

    public void setChangeListener(FieldChangeListener listener) {
        changeListener = listener;
    }

    public FieldChangeListener getChangeListener() {
        return changeListener;
    }

    /** Tells the change listener, if any, that this field changed. */
    protected void fieldChangeNotify(int context) {
        FieldChangeListener l = changeListener;
        if (l != null) {
            l.fieldChanged(this, context);
        }
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setFocus() {
    }

    /** Asks for a repaint; the stand-in has nothing to repaint. */
    public void invalidate() {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    protected void setExtent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Gives the field its size within the space offered. */
    protected void layout(int width, int height) {
    }

    protected void paint(Graphics graphics) {
    }

    protected void onDisplay() {
    }

    protected void onUndisplay() {
    }

    void setManager(Manager manager) {
        this.manager = manager;
    }

    /** Shown or hidden with its screen; managers pass this on to their fields. */
    void display(boolean shown) {
        if (shown) {
            onDisplay();
        } else {
            onUndisplay();
        }
    }

    /** The field's class name (a named superclass for an anonymous class), as the screen lines print it. */
    public String toString() {
        return UiApplication.nameOf(this);
    }
}
