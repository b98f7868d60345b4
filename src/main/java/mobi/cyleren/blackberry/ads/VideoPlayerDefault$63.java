package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$63 extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoPlayerDefault$63(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    /**
     * Starts or resumes playback for a trackball click off the event thread. A MediaException is
     * printed and not shown to the user.
     */
    public void run() {
        try {
            this.videoPlayer._player.start();
        } catch (MediaException e) {
            System.err.println(new StringBuffer().append("Exception ").append(e.getMessage()).toString());
        }
    }
}
