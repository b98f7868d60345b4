/*
 * A menu item that leaves the video for good. It reports the watched seconds to the ad server
 * through setMediaTime, releases the player and its listener, and then ends the whole application
 * with System.exit(0), not just this screen. When mediaNotLoad is set, only segments already in
 * playerDurationBuffer are reported. Otherwise the current position is recorded first.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.MenuItem;

class VideoExitMenuItem extends MenuItem {
    final VideoPlayerDefault videoPlayer;

    VideoExitMenuItem(final VideoPlayerDefault outer, final String text, final int ordinal,
            final int priority) {
        super(text, ordinal, priority);

        this.videoPlayer = outer;
    }

    public void run() {
        String time = null;
        if (this.videoPlayer.mediaNotLoad) {
            // Each buffered element must be a whole number of seconds as text, because it is
            // summed with Integer.parseInt.
            if (!this.videoPlayer.playerDurationBuffer.isEmpty()) {
                final StringBuffer mediaTime = new StringBuffer();
                int total = 0;
                for (int i = 0; i < this.videoPlayer.playerDurationBuffer.size(); ++i) {
                    total += Integer.parseInt(this.videoPlayer.playerDurationBuffer.elementAt(i).toString());
                    mediaTime.append(this.videoPlayer.playerDurationBuffer.elementAt(i).toString()).append(",");
                }
                // Every element adds a trailing comma, so the last one is cut off. For example,
                // segments 12 and 30 give "12,30" with total 42.
                if (mediaTime.toString().indexOf(',') != -1 && mediaTime.length() > 1) {
                    time = mediaTime.toString().substring(0, mediaTime.toString().length() - 1);
                } else {
                    time = mediaTime.toString();
                }
                // A single zero-second segment gives "0" and is not reported, but "0,0" still is.
                if (!time.equals("0")) {
                    this.videoPlayer.m_sdkLib.setMediaTime(time, total);
                }
            }
        } else {
            // Record the seconds watched in the current segment
            if (this.videoPlayer.isPause && !this.videoPlayer.isMediaEnd && this.videoPlayer._player != null) {
                this.videoPlayer.playerDurationBuffer
                        .addElement(this.videoPlayer._player.getMediaTime() / 1000000L + "");
            } else if (this.videoPlayer.isMediaEnd && this.videoPlayer.isPause && this.videoPlayer._player != null) {
                this.videoPlayer.playerDurationBuffer
                        .addElement(this.videoPlayer._player.getMediaTime() / 1000000L + "");
            }
            if (!this.videoPlayer.playerDurationBuffer.isEmpty()) {
                final StringBuffer mediaTime = new StringBuffer();
                int total = 0;
                for (int i = 0; i < this.videoPlayer.playerDurationBuffer.size(); ++i) {
                    total += Integer.parseInt(this.videoPlayer.playerDurationBuffer.elementAt(i).toString());
                    mediaTime.append(this.videoPlayer.playerDurationBuffer.elementAt(i).toString()).append(",");
                }
                if (mediaTime.toString().indexOf(',') != -1 && mediaTime.length() > 1) {
                    time = mediaTime.toString().substring(0, mediaTime.toString().length() - 1);
                } else {
                    time = mediaTime.toString();
                }
                if (!time.equals("0")) {
                    this.videoPlayer.m_sdkLib.setMediaTime(time, total);
                }
            }
        }
        try {
            if (this.videoPlayer._player != null) {
                // The listener is removed before deallocate and close, so it hears no events from
                // the release.
                this.videoPlayer._player.removePlayerListener(this.videoPlayer._listener);
                this.videoPlayer._player.deallocate();
                this.videoPlayer._player.close();
                this.videoPlayer._player = null;
                if (this.videoPlayer._videoControl != null) {
                    this.videoPlayer._videoControl = null;
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        // This ends the application process, so nothing placed after this line runs.
        System.exit(0);
    }
}
