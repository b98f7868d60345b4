// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

/**
 * A button that keeps its label. A press calls its change listener: a test presses it with
 * button.getChangeListener().fieldChanged(button, 0).
 */
public class ButtonField extends Field {
    private volatile String label;

    public ButtonField(long style) {
        this("", style);
    }

    public ButtonField(String label, long style) {
        super(style);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
