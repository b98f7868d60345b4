// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.Screen;

/** A full screen with a title and a main manager (a VerticalFieldManager) that holds its fields. */
public class MainScreen extends Screen {
    private final Manager mainManager;
    private volatile Field title;

    public MainScreen() {
        this(0L);
    }

    public MainScreen(long style) {
        this(new VerticalFieldManager(), style);
    }

    private MainScreen(Manager mainManager, long style) {
        super(mainManager, style);
        this.mainManager = mainManager;
    }

    public void setTitle(Field title) {
        this.title = title;
    }

    public Manager getMainManager() {
        return mainManager;
    }
}
