// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.Screen;

/** A screen shown over the one below it; its fields go to the given manager. */
public class PopupScreen extends Screen {
    public PopupScreen(Manager delegate) {
        super(delegate);
    }
}
