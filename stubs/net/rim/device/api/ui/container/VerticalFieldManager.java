// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Manager;

/** Holds fields one under another. */
public class VerticalFieldManager extends Manager {
    public VerticalFieldManager() {
        super(0L);
    }
}
