package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$62 extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoPlayerDefault$62(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    /**
     * Plays the media again after its end on a worker thread. A MediaException is only logged
     * here.
     */
    public void run() {
        try {
            this.videoPlayer._player.start();
        } catch (MediaException e) {
            System.err.println(new StringBuffer().append("Exception ").append(e.getMessage()).toString());
        }
    }
}
