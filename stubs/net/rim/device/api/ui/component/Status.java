// Stand-in of the device API for running on a desktop JVM; not RIM's code.
package net.rim.device.api.ui.component;

/** A short message to the user, printed as "status: TEXT". */
public final class Status {
    private Status() {
    }

    public static void show(String message) {
        System.out.println("status: " + message);
    }
}
