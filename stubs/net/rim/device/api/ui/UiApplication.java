// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

import java.util.ArrayList;
import java.util.List;

import net.rim.device.api.system.Application;

/**
 * An application with a display stack. Each push and pop is printed as one line,
 * "screen: push NAME" or "screen: pop NAME" (NAME is the screen class's simple name, or its
 * superclass's for an anonymous class): on this machine that output is the screen.
 */
public abstract class UiApplication extends Application {
    private final List<Screen> stack = new ArrayList<Screen>();

    protected UiApplication() {
    }

    /** The current application (the last one created). */
    public static UiApplication getUiApplication() {
        return (UiApplication) Application.getApplication();
    }

    /** Puts the screen on top of the display stack; a screen can be on it once only. */
    public void pushScreen(Screen screen) {
        synchronized (stack) {
            if (screen.getApplication() != null) {
                throw new IllegalStateException("screen is already pushed: " + nameOf(screen));
            }
            stack.add(screen);
            screen.setApplication(this);
            System.out.println("screen: push " + nameOf(screen));
        }
        screen.display(true);
        screen.relayout();
    }

    /** Takes the screen off the display stack, wherever it is; a screen not on it is ignored. */
    public void popScreen(Screen screen) {
        synchronized (stack) {
            if (screen == null || !stack.remove(screen)) {
                return;
            }
            screen.setApplication(null);
            System.out.println("screen: pop " + nameOf(screen));
        }
        screen.display(false);
    }

    /** The screen on top of the display stack, or null. */
    public Screen getActiveScreen() {
        synchronized (stack) {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }
    }

    static String nameOf(Object screen) {
        Class<?> c = screen.getClass();
        while (c.isAnonymousClass()) {
            c = c.getSuperclass();
        }
        return c.getSimpleName();
    }
}
