package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoPlayerDefault$3 implements Runnable {
    final VideoPlayerDefault$1 owner;

    VideoPlayerDefault$3(final VideoPlayerDefault$1 outer) {
        this.owner = outer;
    }

    /**
     * Pops whatever screen is on top, which is not necessarily the player's own screen.
     */
    public void run() {
        UiApplication.getUiApplication()
                .popScreen(UiApplication.getUiApplication().getActiveScreen());
    }
}
