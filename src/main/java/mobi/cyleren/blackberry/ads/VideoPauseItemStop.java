/*
 * Worker thread, started by the pause menu item while the player is started, that stops playback
 * off the event thread and only prints a MediaException.
 */
package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPauseItemStop extends Thread {
    final VideoPauseMenuItem owner;

    VideoPauseItemStop(final VideoPauseMenuItem outer) {
        this.owner = outer;
    }

    public void run() {
        try {
            this.owner.videoPlayer._player.stop();
        } catch (MediaException e) {
            System.err.println("Exception " + e.getMessage());
        }
    }
}
