// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui;

/** Told when a field changes, e.g. a button is pressed or a check box is ticked. */
public interface FieldChangeListener {
    void fieldChanged(Field field, int context);
}
