/*
 * Worker thread that stops the play menu item's player off the event thread; a MediaException is
 * only printed, with no error shown.
 */
package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayItemStop extends Thread {
    final VideoPlayMenuItem owner;
    
    VideoPlayItemStop(VideoPlayMenuItem owner) {
        this.owner = owner;
    }
    
    public void run() {
        try {
            owner.videoPlayer._player.stop();
        } catch (MediaException e) {
            System.err.println("Exception " + e.getMessage());
        }
    }
}
