// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.media.
package javax.microedition.media;

/** A control that a {@link Player} offers through getControl. */
public interface Control {
}
