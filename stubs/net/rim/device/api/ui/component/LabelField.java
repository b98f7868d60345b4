// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

/** A line of text that keeps its text. */
public class LabelField extends Field {
    private volatile String text;

    public LabelField(String text) {
        this(text, 0L);
    }

    public LabelField(String text, long style) {
        super(style);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String toString() {
        return super.toString() + " " + text;
    }
}
