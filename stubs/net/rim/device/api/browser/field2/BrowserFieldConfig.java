// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.browser.field2;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a BrowserField by name. The stand-in uses USER_AGENT (a String, sent with http
 * requests); it keeps the others. Setting null takes a setting away.
 */
public class BrowserFieldConfig {
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public BrowserFieldConfig() {
    }

    public synchronized void setProperty(String name, Object value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    public synchronized Object getProperty(String name) {
        return properties.get(name);
    }
}
