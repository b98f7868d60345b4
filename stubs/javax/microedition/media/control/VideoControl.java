// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.media.
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/** The display of a player's video; on the stand-in the display is a net.rim.device.api.ui.Field. */
public interface VideoControl extends Control {
    /** Returns the display as an object of the kind that arg names (a Field here). */
    Object initDisplayMode(int mode, Object arg);

    void setVisible(boolean visible);

    void setDisplaySize(int width, int height) throws MediaException;
}
