// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

/** A touch on the screen. The stand-in has no touch screen, so it carries nothing. */
public class TouchEvent {
}
