package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

import net.rim.device.api.ui.UiApplication;

class VideoPlayerDefault$63 extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoPlayerDefault$63(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    /**
     * Starts or resumes playback for a trackball click off the event thread. A MediaException is
     * printed and shown as the load error.
     */
    public void run() {
        try {
            this.videoPlayer._player.start();
        } catch (MediaException e) {
            System.err.println("Exception " + e.getMessage());
            UiApplication.getUiApplication().invokeLater(new VideoPlayerDefault$71(this.videoPlayer));
            this.videoPlayer.mediaNotLoad = true;
        }
    }
}
