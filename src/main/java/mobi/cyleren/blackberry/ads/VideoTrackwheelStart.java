package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

import net.rim.device.api.ui.UiApplication;

class VideoTrackwheelStart extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoTrackwheelStart(final VideoPlayerDefault outer) {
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
            UiApplication.getUiApplication().invokeLater(new VideoLoadError(this.videoPlayer));
            this.videoPlayer.mediaNotLoad = true;
        }
    }
}
