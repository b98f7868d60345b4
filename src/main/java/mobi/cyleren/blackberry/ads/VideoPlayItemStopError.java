/*
 * Event-thread task holding a play menu item that, when run, removes any spinner screen and
 * replaces the screen's contents with a load-error message.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoPlayItemStopError implements Runnable {
    final VideoPlayMenuItem owner;
    
    VideoPlayItemStopError(VideoPlayMenuItem owner) {
        this.owner = owner;
    }
    
    public void run() {
        // Clearing the reference keeps a later error task from popping the spinner again.
        if (owner.videoPlayer.spinner != null) {
            UiApplication.getUiApplication().popScreen(owner.videoPlayer.spinner);
            owner.videoPlayer.spinner = null;
        }
        owner.videoPlayer.deleteAll();
        owner.videoPlayer._statusField = new VideoPlayItemStopErrorText(this,
                "Error: Could not load media try again later");

        owner.videoPlayer.add(owner.videoPlayer._statusField);
    }
}
