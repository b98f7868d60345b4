/*
 * Finishes loading on the owner's video player. When there is a video field, it builds the UI and
 * sizes the video. When there is none, it pops the spinner, replaces all fields with an error text
 * and sets mediaNotLoad.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoUiSetup implements Runnable {
    final VideoLoader owner;

    VideoUiSetup(final VideoLoader outer) {
        this.owner = outer;
    }

    public void run() {
        if (this.owner.videoPlayer._videoField != null) {
            this.owner.videoPlayer.createUI();
            this.owner.videoPlayer.updateVideoSize();
        } else {
            if (this.owner.videoPlayer.spinner != null) {
                UiApplication.getUiApplication().popScreen(this.owner.videoPlayer.spinner);
                // Cleared so that a later run skips the pop.
                this.owner.videoPlayer.spinner = null;
            }
            this.owner.videoPlayer.deleteAll();
            this.owner.videoPlayer._statusField = new VideoUiSetupErrorText(this, "Error: Could not load media try again later");
            this.owner.videoPlayer.add(this.owner.videoPlayer._statusField);
            this.owner.videoPlayer.mediaNotLoad = true;
        }
    }
}
