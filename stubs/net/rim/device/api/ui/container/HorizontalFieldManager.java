// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Manager;

/** Holds fields side by side. */
public class HorizontalFieldManager extends Manager {
    public HorizontalFieldManager() {
        this(0L);
    }

    public HorizontalFieldManager(long style) {
        super(style);
    }
}
