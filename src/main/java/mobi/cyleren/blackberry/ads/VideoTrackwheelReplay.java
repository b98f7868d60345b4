package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

import net.rim.device.api.ui.UiApplication;

class VideoTrackwheelReplay extends Thread {
    final VideoPlayerDefault videoPlayer;

    VideoTrackwheelReplay(final VideoPlayerDefault outer) {
        this.videoPlayer = outer;
    }

    /**
     * Plays the media again after its end on a worker thread. A MediaException is logged
     * and shown as the load error.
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
