package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$61 extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoPlayerDefault$61(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    /**
     * Resumes a stopped player off the event thread because Player.start can block. A failure is
     * only printed to stderr.
     */
    public void run() {
        try {
            this.videoPlayer._player.start();
        } catch (MediaException e) {
            System.err.println(new StringBuffer().append("Exception ").append(e.getMessage()).toString());
        }
    }
}
