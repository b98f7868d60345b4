// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.browser.field;

/** How much of a page has been read; the stand-in reports no progress. */
public class ContentReadEvent {
}
