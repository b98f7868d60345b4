package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoPlayerDefault$2 implements Runnable {
    final VideoPlayerDefault$1 owner;

    VideoPlayerDefault$2(final VideoPlayerDefault$1 outer) {
        this.owner = outer;
    }

    /**
     * Pops the spinner with no null check, so the spinner must still be on the display stack.
     */
    public void run() {
        UiApplication.getUiApplication().popScreen(this.owner.screen.spinner);
    }
}
