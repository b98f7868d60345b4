package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

/**
 * Stops the screen's player off the event thread. A MediaException is only logged.
 */
class VideoPlayerDefault$11 extends Thread {
    final VideoPlayerDefault$5 owner;
    
    VideoPlayerDefault$11(VideoPlayerDefault$5 owner) {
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
