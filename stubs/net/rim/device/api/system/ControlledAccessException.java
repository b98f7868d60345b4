// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.system;

/** Thrown when the application may not use a protected part of the device. */
public class ControlledAccessException extends RuntimeException {
    public ControlledAccessException() {
    }
}
