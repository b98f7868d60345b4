package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

import net.rim.device.api.ui.UiApplication;

class VideoPauseItemReplay extends Thread {
    final VideoPauseMenuItem owner;

    VideoPauseItemReplay(final VideoPauseMenuItem outer) {
        this.owner = outer;
    }

    /**
     * Restarts playback after end of media on a worker thread. A MediaException is logged
     * and shown as the load error.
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
