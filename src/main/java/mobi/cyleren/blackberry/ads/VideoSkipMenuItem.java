/*
 * Ends the ad from the menu: it reports the buffered play-time segments to m_sdkLib as a
 * comma-separated string plus their sum, releases the player, queues removal of the spinner and
 * closing of the screen on the event thread, then calls cylerenManagerSkipAd.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;

class VideoSkipMenuItem extends MenuItem {
    final VideoPlayerDefault screen;
    
    VideoSkipMenuItem(VideoPlayerDefault vpd, String label, int ordinal, int priority) {
        super(label, ordinal, priority);
        screen = vpd;
    }
    
    public void run() {
        String time = null;
        // When media failed to load, no current position is appended; only segments already in the
        // buffer are reported.
        if (screen.mediaNotLoad) {
            if (!screen.playerDurationBuffer.isEmpty()) {
                // Convert the buffer into a string seperated by commas
                StringBuffer mediaTime = new StringBuffer();
                int total = 0;
                for (int i = 0; i < screen.playerDurationBuffer.size(); i++) {
                    // Each entry is a decimal string of seconds; total sums them and mediaTime
                    // joins them, so "15" and "7" give total 22 and "15,7,".
                    total = Integer.parseInt(screen.playerDurationBuffer.elementAt(i).toString()) + total;
                    mediaTime.append(screen.playerDurationBuffer.elementAt(i).toString()).append(",");
                }
                // Strip of the , at the end
                if ((mediaTime.toString().indexOf(',') != -1)
                        && (mediaTime.length() > 1)) {
                    // The buffer is non-empty, so the string ends with a comma; dropping it turns
                    // "15,7," into "15,7".
                    time = mediaTime.toString().substring(0, (mediaTime.toString().length() - 1));
                } else {
                    time = mediaTime.toString();
                }
                // Report the media play time
                if (!(time.equals("0"))) {
                    // Only a lone "0" segment is skipped; "0,0" or "0,5" is still reported.
                    screen.m_sdkLib.setMediaTime(time, total);
                }
            }
        } else {
            // When isPause is set and a player exists, the current position in whole seconds is
            // appended whether or not media has ended, e.g. 40,000,000 µs gives "40".
            if (screen.isPause && !screen.isMediaEnd && screen._player != null) {
                screen.playerDurationBuffer.addElement((screen._player.getMediaTime()) / 1000000 + "");
            } else if (screen.isMediaEnd && (screen.isPause) && screen._player != null) {
                screen.playerDurationBuffer.addElement((screen._player.getMediaTime()) / 1000000 + "");
            }
            if (!screen.playerDurationBuffer.isEmpty()) {
                // Convert the buffer into a string seperated by commas
                StringBuffer mediaTime = new StringBuffer();
                int total = 0;
                for (int i = 0; i < screen.playerDurationBuffer.size(); i++) {
                    total = Integer.parseInt(screen.playerDurationBuffer.elementAt(i).toString()) + total;
                    mediaTime.append(screen.playerDurationBuffer.elementAt(i).toString()).append(",");
                }
                // Strip of the , at the end
                if ((mediaTime.toString().indexOf(',') != -1)
                        && (mediaTime.length() > 1)) {
                    time = mediaTime.toString().substring(0, (mediaTime.toString().length() - 1));
                } else {
                    time = mediaTime.toString();
                }
                // Report the media play time
                if (!(time.equals("0"))) {
                    screen.m_sdkLib.setMediaTime(time, total);
                }
            }
        }
        // Release comes after reporting because the position above is read from the player before
        // it is closed.
        try {
            if (screen._player != null) {
                // The listener is removed first so no further events from this player reach
                // _listener; an exception is only printed and leaves _player set if thrown before
                // the null assignment.
                screen._player.removePlayerListener(screen._listener);
                screen._player.deallocate();
                screen._player.close();
                screen._player = null;
                if (screen._videoControl != null) {
                    screen._videoControl = null;
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        if (screen.spinner != null) {
            UiApplication.getUiApplication().invokeLater(new Runnable() {
                public void run() {
                    UiApplication.getUiApplication().popScreen(screen.spinner);
                }
            });
            screen.spinner = null;
        }
        // Closing is posted to the event thread, so cylerenManagerSkipAd below runs before the
        // screen actually closes.
        UiApplication.getUiApplication().invokeLater(new Runnable(){
            public void run() {
                screen.close();
            }
        });
        screen.m_sdkLib.cylerenManagerSkipAd();
    }
}
