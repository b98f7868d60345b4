package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

import net.rim.device.api.ui.UiApplication;

class VideoPauseItemResume extends Thread {
    final VideoPauseMenuItem owner;

    VideoPauseItemResume(final VideoPauseMenuItem outer) {
        this.owner = outer;
    }

    /**
     * Starts playback off the event thread because Player.start can block. A failure is printed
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
