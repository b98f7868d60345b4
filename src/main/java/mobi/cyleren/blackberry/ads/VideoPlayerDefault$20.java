package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$20 extends Thread {
    final VideoPlayerDefault$18 owner;

    VideoPlayerDefault$20(final VideoPlayerDefault$18 outer) {
        this.owner = outer;
    }

    /**
     * Restarts playback after end of media on a worker thread. A MediaException is only logged
     * here.
     */
    public void run() {
        try {
            this.owner.videoPlayer._player.start();
        } catch (MediaException e) {
            System.err.println(new StringBuffer().append("Exception ").append(e.getMessage()).toString());
        }
    }
}
