// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.media.
package javax.microedition.media;

/**
 * A media player with the JSR-135 states. Media time is in microseconds. Events go to the
 * listeners from the player's own thread.
 */
public interface Player {
    int UNREALIZED = 100;
    int REALIZED = 200;
    int PREFETCHED = 300;
    int STARTED = 400;
    int CLOSED = 0;

    void realize() throws MediaException;

    void prefetch() throws MediaException;

    void start() throws MediaException;

    void stop() throws MediaException;

    void deallocate();

    void close();

    int getState();

    long getMediaTime();

    void addPlayerListener(PlayerListener playerListener);

    void removePlayerListener(PlayerListener playerListener);

    Control getControl(String controlType);
}
