package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoTrackwheelStop extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoTrackwheelStop(final VideoPlayerDefault outer) {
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
