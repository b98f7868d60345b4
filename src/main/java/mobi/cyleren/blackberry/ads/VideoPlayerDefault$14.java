package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoPlayerDefault$14 implements Runnable {
    final VideoPlayerDefault$5 owner;
    
    VideoPlayerDefault$14(VideoPlayerDefault$5 owner) {
        this.owner = owner;
    }
    
    /**
     * Event-thread error display. The spinner is popped and cleared, and all fields are removed
     * before the message is added.
     */
    public void run() {
        if (owner.screen.spinner != null) {
            UiApplication.getUiApplication().popScreen(owner.screen.spinner);
            owner.screen.spinner = null;
        }
        owner.screen.deleteAll();
        owner.screen._statusField = new VideoPlayerDefault$15(this,
                "Error: Could not load media try again later");

        owner.screen.add(owner.screen._statusField);
    }
}
