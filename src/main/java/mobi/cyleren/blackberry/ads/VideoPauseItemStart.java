package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

import net.rim.device.api.ui.UiApplication;

class VideoPauseItemStart extends Thread {
    final VideoPauseMenuItem owner;

    VideoPauseItemStart(final VideoPauseMenuItem outer) {
        this.owner = outer;
    }

    /**
     * Starts or resumes playback off the event thread. A MediaException is printed and shown
     * as the load error.
     */
    public void run() {
        try {
            this.owner.videoPlayer._player.start();
        } catch (MediaException e) {
            System.err.println("Exception " + e.getMessage());
            UiApplication.getUiApplication().invokeLater(new VideoLoadError(this.owner.videoPlayer));
            this.owner.videoPlayer.mediaNotLoad = true;
        }
    }
}
