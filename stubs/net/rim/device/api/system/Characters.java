// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

/** Character values of special keys. */
public final class Characters {
    public static final char ESCAPE = 27;

    private Characters() {
    }
}
