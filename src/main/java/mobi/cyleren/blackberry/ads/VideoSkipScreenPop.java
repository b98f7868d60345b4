/*
 * Pops whichever screen is active when run, which may not be the one active when this Runnable was
 * made.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoSkipScreenPop implements Runnable {
    final VideoSkipMenuItem owner;

    VideoSkipScreenPop(final VideoSkipMenuItem outer) {
        this.owner = outer;
    }

    public void run() {
        UiApplication.getUiApplication()
                .popScreen(UiApplication.getUiApplication().getActiveScreen());
    }
}
