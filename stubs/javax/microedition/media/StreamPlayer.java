// Stand-in of the device API for running on a desktop JVM; not the real javax.microedition.media.
package javax.microedition.media;

import java.util.Vector;

import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

import net.rim.device.api.ui.Field;

/**
 * The player that {@link Manager#createPlayer(String)} returns. It knows only the stream's length
 * (as a duration); while STARTED its media time runs with the wall clock, and its thread sends
 * endOfMedia when the whole stream has been played out. Events are queued and sent to the
 * listeners from that thread, in order.
 */
class StreamPlayer implements Player, Runnable {
    private final long duration; // microseconds
    private final boolean video; // false: no picture, no VideoControl
    private int state = UNREALIZED;
    private long mediaTime = 0; // microseconds, while not STARTED
    private long startedAtNanos;
    private long startedAtMediaTime;
    private final Vector listeners = new Vector();
    private final Vector events = new Vector(); // pairs: event name, event data
    private Control videoControl;
    private Control volumeControl;

    StreamPlayer(long duration, boolean video) {
        this.duration = duration;
        this.video = video;
        Thread t = new Thread(this, "player");
        t.setDaemon(true);
        t.start();
    }

    public synchronized void realize() throws MediaException {
        checkNotClosed();
        if (state == UNREALIZED) {
            state = REALIZED;
        }
    }

    public synchronized void prefetch() throws MediaException {
        realize();
        if (state == REALIZED) {
            state = PREFETCHED;
        }
    }

    public synchronized void start() throws MediaException {
        prefetch();
        if (state == STARTED) {
            return;
        }
        if (mediaTime >= duration) {
            mediaTime = 0; // started again after the end: play from the beginning
        }
        startedAtMediaTime = mediaTime;
        startedAtNanos = System.nanoTime();
        state = STARTED;
        post(PlayerListener.STARTED, Long.valueOf(mediaTime));
    }

    public synchronized void stop() throws MediaException {
        checkNotClosed();
        if (state == STARTED) {
            mediaTime = currentMediaTime();
            state = PREFETCHED;
            post(PlayerListener.STOPPED, Long.valueOf(mediaTime));
        }
    }

    /**
     * A CLOSED player is left as it is here, while JSR-135 throws IllegalStateException from
     * deallocate on a closed player.
     */
    public synchronized void deallocate() {
        if (state == STARTED) {
            try {
                stop();
            } catch (MediaException e) {
                // stop of an open player does not fail
            }
        }
        if (state == PREFETCHED) {
            state = REALIZED;
        }
    }

    public synchronized void close() {
        if (state == CLOSED) {
            return;
        }
        if (state == STARTED) {
            mediaTime = currentMediaTime();
        }
        state = CLOSED;
        post(PlayerListener.CLOSED, null);
    }

    public synchronized int getState() {
        return state;
    }

    /**
     * This stub also answers on a CLOSED player, giving the last media time, where JSR-135 throws
     * IllegalStateException.
     */
    public synchronized long getMediaTime() {
        return state == STARTED ? currentMediaTime() : mediaTime;
    }

    public synchronized void addPlayerListener(PlayerListener playerListener) {
        checkNotClosed();
        if (playerListener != null && !listeners.contains(playerListener)) {
            listeners.addElement(playerListener);
        }
    }

    /**
     * Removal works in any state here, while JSR-135 throws IllegalStateException on a CLOSED
     * player.
     */
    public synchronized void removePlayerListener(PlayerListener playerListener) {
        listeners.removeElement(playerListener);
    }

    /** "VideoControl" (video only) or "VolumeControl", short or with the package; null before realize. */
    public synchronized Control getControl(String controlType) {
        checkNotClosed();
        // Before realize, and for a null type, this stub returns null, while JSR-135 throws
        // IllegalStateException for an UNREALIZED player and IllegalArgumentException for a null
        // type.
        if (state == UNREALIZED || controlType == null) {
            return null;
        }
        String name = controlType.startsWith("javax.microedition.media.control.")
                ? controlType.substring("javax.microedition.media.control.".length()) : controlType;
        if (name.equals("VideoControl") && video) {
            if (videoControl == null) {
                videoControl = new Video();
            }
            return videoControl;
        }
        if (name.equals("VolumeControl")) {
            if (volumeControl == null) {
                volumeControl = new Volume();
            }
            return volumeControl;
        }
        return null;
    }

    private void checkNotClosed() {
        if (state == CLOSED) {
            throw new IllegalStateException("player closed");
        }
    }

    private long currentMediaTime() {
        long t = startedAtMediaTime + (System.nanoTime() - startedAtNanos) / 1000L;
        return t < duration ? t : duration;
    }

    private void post(String event, Object data) {
        events.addElement(event);
        events.addElement(data);
        notifyAll();
    }

    /** The player's thread: plays out the stream and sends the queued events. */
    public void run() {
        while (true) {
            String event;
            Object data;
            PlayerListener[] targets;
            synchronized (this) {
                try {
                    while (events.isEmpty()) {
                        if (state == CLOSED) {
                            return;
                        }
                        if (state == STARTED) {
                            long now = currentMediaTime();
                            if (now >= duration) {
                                mediaTime = duration;
                                state = PREFETCHED;
                                post(PlayerListener.END_OF_MEDIA, Long.valueOf(duration));
                            } else {
                                wait(Math.max(1L, (duration - now) / 1000L));
                            }
                        } else {
                            wait();
                        }
                    }
                } catch (InterruptedException e) {
                    return;
                }
                event = (String) events.elementAt(0);
                data = events.elementAt(1);
                events.removeElementAt(0);
                events.removeElementAt(0);
                targets = new PlayerListener[listeners.size()];
                listeners.copyInto(targets);
            }
            for (int i = 0; i < targets.length; i++) {
                try {
                    targets[i].playerUpdate(this, event, data);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The stand-in shows no picture; its display is an empty field. */
    private static class Video implements VideoControl {
        private Field field;

        /**
         * The mode and arg are ignored, and a repeated call gives the same empty field, where
         * JSR-135 throws IllegalStateException on a second successful call; no picture is ever
         * shown.
         */
        public Object initDisplayMode(int mode, Object arg) {
            if (field == null) {
                field = new Field();
            }
            return field;
        }

        public void setVisible(boolean visible) {
        }

        public void setDisplaySize(int width, int height) throws MediaException {
        }
    }

    private static class Volume implements VolumeControl {
        private int level = 50;

        public synchronized int setLevel(int newLevel) {
            level = newLevel < 0 ? 0 : (newLevel > 100 ? 100 : newLevel);
            return level;
        }

        public synchronized int getLevel() {
            return level;
        }
    }
}
