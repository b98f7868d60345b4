package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$66 extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoPlayerDefault$66(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    /**
     * Pauses playback for a trackball click on a worker thread. A MediaException is only
     * printed.
     */
    public void run() {
        try {
            this.videoPlayer._player.stop();
        } catch (MediaException e) {
            System.err.println("Exception " + e.getMessage());
        }
    }
}
