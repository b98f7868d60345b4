// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

/**
 * Key codes. In this stand-in a key code is the key itself (no status bits are folded in),
 * so key(keycode) returns it unchanged: a test presses Escape with keyDown(Keypad.KEY_ESCAPE, 0).
 */
public final class Keypad {
    public static final int KEY_ESCAPE = 27;

    private Keypad() {
    }

    public static int key(int keycode) {
        return keycode;
    }
}
