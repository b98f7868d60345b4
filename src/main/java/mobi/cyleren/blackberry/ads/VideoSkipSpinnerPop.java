/*
 * Pops the spinner held by the owner's screen when run; the spinner is read at run time, not at
 * construction.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.UiApplication;

class VideoSkipSpinnerPop implements Runnable {
    final VideoSkipMenuItem owner;

    VideoSkipSpinnerPop(final VideoSkipMenuItem outer) {
        this.owner = outer;
    }

    public void run() {
        UiApplication.getUiApplication().popScreen(this.owner.screen.spinner);
    }
}
