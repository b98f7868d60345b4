// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

/** Thrown when the SIM card cannot be read (for example, there is none). */
public class SIMCardException extends Exception {
    public SIMCardException(String message) {
        super(message);
    }
}
