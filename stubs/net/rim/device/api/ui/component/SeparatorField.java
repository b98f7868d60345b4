// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

/** A line between fields. */
public class SeparatorField extends Field {
    public SeparatorField() {
    }
}
