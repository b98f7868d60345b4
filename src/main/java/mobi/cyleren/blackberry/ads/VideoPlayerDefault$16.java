package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

/**
 * Runs on the event thread through invokeLater. It closes the spinner only if one is showing, then
 * swaps all screen content for an error field.
 */
class VideoPlayerDefault$16 implements Runnable {
    final VideoPlayerDefault$5 owner;

    VideoPlayerDefault$16(final VideoPlayerDefault$5 outer) {
        this.owner = outer;
    }

    public void run() {
        if (this.owner.videoPlayer.spinner != null) {
            UiApplication.getUiApplication().popScreen(this.owner.videoPlayer.spinner);
            this.owner.videoPlayer.spinner = null;
        }
        this.owner.videoPlayer.deleteAll();
        // The field is added after deleteAll, so the error text is the only thing left on the
        // screen.
        this.owner.videoPlayer._statusField = new VideoPlayerDefault$17(this, "Error: Could not load media try again later");
        this.owner.videoPlayer.add(this.owner.videoPlayer._statusField);
    }
}
