package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoPlayerDefault$46 implements Runnable {
    final VideoPlayerDefault$43 owner;

    VideoPlayerDefault$46(final VideoPlayerDefault$43 outer) {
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
        this.owner.videoPlayer._statusField = new VideoPlayerDefault$47(this, "Error: Could not load media try again later");
        this.owner.videoPlayer.add(this.owner.videoPlayer._statusField);
        this.owner.videoPlayer.mediaNotLoad = true;
        this.owner.videoPlayer.isFailOnInit = true;
    }
}
