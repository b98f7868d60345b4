package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$21 extends Thread {
    final VideoPlayerDefault$18 owner;

    VideoPlayerDefault$21(final VideoPlayerDefault$18 outer) {
        this.owner = outer;
    }

    /**
     * Starts or resumes playback off the event thread. A MediaException is printed and not shown
     * to the user.
     */
    public void run() {
        try {
            this.owner.videoPlayer._player.start();
        } catch (MediaException e) {
            System.err.println(new StringBuffer().append("Exception ").append(e.getMessage()).toString());
        }
    }
}
