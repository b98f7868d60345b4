// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

import net.rim.device.api.system.Display;
import net.rim.device.api.ui.component.Menu;

/**
 * A screen on the display stack. Its fields live in its delegate manager: add, insert,
 * delete, deleteAll, getFieldCount and getField go there. The input hooks (keyDown, keyChar,
 * ...) handle nothing by default and return false; nothing calls them but the screen's own
 * code or a test. onClose() closes the screen and returns true; close() pops it.
 */
public abstract class Screen extends Manager {
    private final Manager delegate;
    private volatile UiApplication application;
    private boolean inLayout;

    protected Screen(Manager delegate) {
        this(delegate, 0L);
    }

    protected Screen(Manager delegate, long style) {
        super(style);
        this.delegate = delegate;
        delegate.setManager(this);
    }

    public void add(Field field) {
        delegate.add(field);
    }

    public void insert(Field field, int index) {
        delegate.insert(field, index);
    }

    public void delete(Field field) {
        delegate.delete(field);
    }

    public void deleteAll() {
        delegate.deleteAll();
    }

    public int getFieldCount() {
        return delegate.getFieldCount();
    }

    public Field getField(int index) {
        return delegate.getField(index);
    }

    /** Pops this screen off the display stack, if it is on it. */
    public void close() {
        UiApplication app = application;
        if (app != null) {
            app.popScreen(this);
        }
    }

    /** True while the screen is on a display stack. */
    public boolean isDisplayed() {
        return application != null;
    }

    public boolean onClose() {
        close();
        return true;
    }

    protected void makeMenu(Menu menu, int instance) {
    }

    protected boolean keyDown(int keycode, int time) {
        return false;
    }

    protected boolean keyChar(char key, int status, int time) {
        return false;
    }

    protected boolean keyControl(char key, int status, int time) {
        return false;
    }

    protected boolean trackwheelClick(int status, int time) {
        return false;
    }

    protected boolean navigationClick(int status, int time) {
        return false;
    }

    protected boolean invokeAction(int action) {
        return false;
    }

    protected boolean touchEvent(TouchEvent message) {
        return false;
    }

    /** Gives the delegate manager the whole screen. */
    protected void sublayout(int width, int height) {
        delegate.layout(width, height);
        setExtent(width, height);
    }

    void setApplication(UiApplication application) {
        this.application = application;
    }

    UiApplication getApplication() {
        return application;
    }

    /** Lays the screen out at the display's size (not again while a layout is running). */
    void relayout() {
        synchronized (this) {
            if (inLayout) {
                return;
            }
            inLayout = true;
        }
        try {
            layout(Display.getWidth(), Display.getHeight());
        } finally {
            synchronized (this) {
                inLayout = false;
            }
        }
    }

    void display(boolean shown) {
        super.display(shown);
        delegate.display(shown);
    }
}
