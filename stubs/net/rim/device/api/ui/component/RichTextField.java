// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

/** A block of text that keeps its text. */
public class RichTextField extends Field {
    private volatile String text;

    public RichTextField(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return super.toString() + " " + text;
    }
}
