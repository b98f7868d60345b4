// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.browser.field2;

/** Settings of a BrowserField by name. The stand-in has nothing they would change: it drops them. */
public class BrowserFieldConfig {
    public BrowserFieldConfig() {
    }

    public void setProperty(String name, Object value) {
    }
}
