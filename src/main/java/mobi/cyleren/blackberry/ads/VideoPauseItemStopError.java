/*
 * Event-thread task, queued by the pause menu item when its pause branch throws, that replaces the
 * screen's contents with a load-error message.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoPauseItemStopError implements Runnable {
    final VideoPauseMenuItem owner;

    VideoPauseItemStopError(final VideoPauseMenuItem outer) {
        this.owner = outer;
    }

    public void run() {
        // Clearing the reference keeps a later error task from popping the spinner again.
        if (this.owner.videoPlayer.spinner != null) {
            UiApplication.getUiApplication().popScreen(this.owner.videoPlayer.spinner);
            this.owner.videoPlayer.spinner = null;
        }
        this.owner.videoPlayer.deleteAll();
        this.owner.videoPlayer._statusField = new VideoPauseItemStopErrorText(this, "Error: Could not load media try again later");
        this.owner.videoPlayer.add(this.owner.videoPlayer._statusField);
    }
}
