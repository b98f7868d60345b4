// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.media.
package javax.microedition.media;

/** Receives a {@link Player}'s events, on the player's own thread. */
public interface PlayerListener {
    String STARTED = "started";
    String STOPPED = "stopped";
    String END_OF_MEDIA = "endOfMedia";
    String CLOSED = "closed";
    String ERROR = "error";

    void playerUpdate(Player player, String event, Object eventData);
}
