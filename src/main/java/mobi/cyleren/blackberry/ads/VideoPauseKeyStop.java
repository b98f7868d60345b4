package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPauseKeyStop extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoPauseKeyStop(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    /**
     * Pauses playback for the pause key on a worker thread because Player.stop can block. A
     * MediaException is only printed.
     */
    public void run() {
        try {
            this.videoPlayer._player.stop();
        } catch (MediaException e) {
            System.err.println("Exception " + e.getMessage());
        }
    }
}
