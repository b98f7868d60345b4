package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$24 extends Thread {
    final VideoPlayerDefault$18 owner;

    VideoPlayerDefault$24(final VideoPlayerDefault$18 outer) {
        this.owner = outer;
    }

    /**
     * Stops playback on a worker thread because Player.stop can block. A MediaException is only
     * printed.
     */
    public void run() {
        try {
            this.owner.videoPlayer._player.stop();
        } catch (MediaException e) {
            System.err.println("Exception " + e.getMessage());
        }
    }
}
