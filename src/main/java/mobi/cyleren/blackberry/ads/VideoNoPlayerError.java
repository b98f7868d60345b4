/*
 * Posted to the event thread by VideoLoader when no player exists after loading. It pops the
 * spinner, replaces all fields with white-on-black error text and sets both failure flags.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoNoPlayerError implements Runnable {
    final VideoLoader owner;

    VideoNoPlayerError(final VideoLoader outer) {
        this.owner = outer;
    }

    /**
     * Runs when no player could be created. Unlike the other error runnables, it also sets
     * isFailOnInit.
     */
    public void run() {
        if (this.owner.videoPlayer.spinner != null) {
            UiApplication.getUiApplication().popScreen(this.owner.videoPlayer.spinner);
            this.owner.videoPlayer.spinner = null;
        }
        this.owner.videoPlayer.deleteAll();
        this.owner.videoPlayer._statusField = new VideoNoPlayerErrorText(this, "Error: Could not load media try again later");
        this.owner.videoPlayer.add(this.owner.videoPlayer._statusField);
        // VideoExitMenuItem reads mediaNotLoad and then reports only the recorded segments.
        this.owner.videoPlayer.mediaNotLoad = true;
        this.owner.videoPlayer.isFailOnInit = true;
    }
}
