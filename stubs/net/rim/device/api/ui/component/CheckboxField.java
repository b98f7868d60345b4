// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

/** A labelled check box; changing its state calls its change listener, as a tick does. */
public class CheckboxField extends Field {
    private volatile String label;
    private volatile boolean checked;

    public CheckboxField(String label, boolean checked) {
        this.label = label;
        this.checked = checked;
    }

    public String getLabel() {
        return label;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        fieldChangeNotify(0);
    }
}
