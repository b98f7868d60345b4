package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

import net.rim.device.api.ui.UiApplication;

class VideoTrackwheelResume extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoTrackwheelResume(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    /**
     * Resumes a stopped player off the event thread because Player.start can block. A failure is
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
