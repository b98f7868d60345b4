/*
 * Decides what the Play item does from the player's JSR-135 state. A realized or prefetched player
 * is started through VideoPlayItemStart, a started one is stopped through VideoPlayItemStop, and a
 * closed one is released. Flags on the shared VideoPlayerDefault pick the start path and gate the
 * stop. Any failure caught here is posted to the event thread as an error screen, with
 * mediaNotLoad set.
 */
package mobi.cyleren.blackberry.ads;

import javax.microedition.media.Player;

import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;

/**
 * Play menu item. Like the Pause item it acts on the JSR-135 player state, but every start goes
 * through VideoPlayItemStart, which first records the seconds played since the last record.
 */
class VideoPlayMenuItem extends MenuItem {
    final VideoPlayerDefault videoPlayer;

    VideoPlayMenuItem(final VideoPlayerDefault outer, final String text, final int ordinal,
            final int priority) {
        super(text, ordinal, priority);

        this.videoPlayer = outer;
    }

    public void run() {
        // getState is called only when a player is present. The CLOSED default is never tested,
        // because a null player takes the else branch at the end.
        final int playerState = this.videoPlayer._player != null ? this.videoPlayer._player.getState() : Player.CLOSED;
        if (this.videoPlayer._player != null) {
            // Realized or prefetched: start or resume playback
            if (playerState == Player.PREFETCHED || playerState == Player.REALIZED) {
                try {
                    // A stopped player resumes from its current position. Unlike the other two
                    // start paths, this one leaves isPause unchanged.
                    if (this.videoPlayer.isPlayerStopped) {
                        if (this.videoPlayer._replayRow != null) {
                            this.videoPlayer.delete(this.videoPlayer._replayRow);
                            this.videoPlayer._replayRow = null;
                        }
                        this.videoPlayer.isPlayerStarted = false;
                        this.videoPlayer.isPlayerStopped = false;
                        // A MediaException from start is handled inside that thread through
                        // VideoLoadError, not by the catch below, which sees only failures on this
                        // thread.
                        new VideoPlayItemStart(this).start();
                    } else if (this.videoPlayer.isEndOfMedia) {
                        // The replay row is removed before playing again from the start.
                        if (this.videoPlayer._replayRow != null) {
                            this.videoPlayer.delete(this.videoPlayer._replayRow);
                            this.videoPlayer._replayRow = null;
                        }
                        this.videoPlayer.isPlayerStarted = false;
                        this.videoPlayer.isEndOfMedia = false;
                        if (this.videoPlayer._player != null) {
                            new VideoPlayItemStart(this).start();
                        }
                        // VideoSkipMenuItem appends the current position to playerDurationBuffer
                        // only while isPause is set.
                        this.videoPlayer.isPause = true;
                    } else {
                        // Set here before the listener's STARTED event arrives, so choosing this
                        // item again once the player is STARTED already passes the isPlayerStarted
                        // check below.
                        this.videoPlayer.isPlayerStarted = true;
                        new VideoPlayItemStart(this).start();
                        this.videoPlayer.isPause = true;
                    }
                } catch (Exception pe) {
                    UiApplication.getUiApplication().invokeLater(new VideoPlayItemStartError(this));
                    this.videoPlayer.mediaNotLoad = true;
                }
            // Started: pause playback
            } else if (playerState == Player.STARTED) {
                try {
                    this.videoPlayer.isActionDone = true;
                    if (this.videoPlayer.isPlayerStarted) {
                        new VideoPlayItemStop(this).start();
                        // Cleared at once, so choosing the item again before the STOPPED event
                        // sends no second stop.
                        this.videoPlayer.isPlayerStarted = false;
                    }
                } catch (Exception pe) {
                    UiApplication.getUiApplication().invokeLater(new VideoPlayItemStopError(this));
                    this.videoPlayer.mediaNotLoad = true;
                }
            // Closed: release the player
            } else if (playerState == Player.CLOSED) {
                try {
                    if (this.videoPlayer._replayRow != null) {
                        this.videoPlayer.delete(this.videoPlayer._replayRow);
                        this.videoPlayer._replayRow = null;
                    }
                    if (this.videoPlayer._player != null) {
                        // A closed player refuses removePlayerListener and deallocate.
                        this.videoPlayer._player.close();
                        // With _player null, the next run takes the no-player branch and shows the
                        // load error.
                        this.videoPlayer._player = null;
                    }
                    if (this.videoPlayer._videoControl != null) {
                        this.videoPlayer._videoControl = null;
                    }
                } catch (Exception e) {
                    UiApplication.getUiApplication().invokeLater(new VideoPlayItemReleaseError(this));
                    this.videoPlayer.mediaNotLoad = true;
                }
            }
        } else {
            UiApplication.getUiApplication().invokeLater(new VideoPlayItemNoPlayerError(this));
            this.videoPlayer.mediaNotLoad = true;
        }
    }
}
