// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

/** One entry of a screen's menu; run() is its action. Ordinal and priority only order a real menu. */
public abstract class MenuItem implements Runnable {
    private final String text;

    public MenuItem(String text, int ordinal, int priority) {
        this.text = text;
    }

    public abstract void run();

    /** The item's text, as shown in the menu. */
    public String toString() {
        return text;
    }
}
