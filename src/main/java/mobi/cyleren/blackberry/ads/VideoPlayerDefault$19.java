package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$19 extends Thread {
    final VideoPlayerDefault$18 owner;

    VideoPlayerDefault$19(final VideoPlayerDefault$18 outer) {
        this.owner = outer;
    }

    /**
     * Starts playback off the event thread because Player.start can block. A failure is only
     * printed to stderr.
     */
    public void run() {
        try {
            this.owner.videoPlayer._player.start();
        } catch (MediaException e) {
            System.err.println(new StringBuffer().append("Exception ").append(e.getMessage()).toString());
        }
    }
}
