// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.component;

import java.util.ArrayList;
import java.util.List;

import net.rim.device.api.ui.MenuItem;

/** The items a screen's makeMenu puts in its menu, in order. */
public class Menu {
    private final List<MenuItem> items = new ArrayList<MenuItem>();

    public Menu() {
    }

    public synchronized void add(MenuItem item) {
        items.add(item);
    }

    public synchronized void deleteAll() {
        items.clear();
    }

    public synchronized int getSize() {
        return items.size();
    }

    public synchronized MenuItem getItem(int index) {
        return items.get(index);
    }
}
