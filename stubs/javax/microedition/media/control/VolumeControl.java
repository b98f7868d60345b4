// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.media.
package javax.microedition.media.control;

import javax.microedition.media.Control;

/** A player's volume, 0 to 100. */
public interface VolumeControl extends Control {
    /** Sets the level, kept within 0 to 100, and returns the level now set. */
    int setLevel(int level);

    int getLevel();
}
