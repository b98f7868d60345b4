package mobi.cyleren.blackberry.ads;

import javax.microedition.media.Player;

import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;

/**
 * Menu item that toggles playback according to the JSR-135 player state. UI errors are posted with
 * invokeLater, and mediaNotLoad is set so the exit item reports the watched time differently.
 */
class VideoPauseMenuItem extends MenuItem {
    final VideoPlayerDefault videoPlayer;

    VideoPauseMenuItem(final VideoPlayerDefault outer, final String text, final int ordinal,
            final int priority) {
        super(text, ordinal, priority);

        this.videoPlayer = outer;
    }

    public void run() {
        // Defaults to CLOSED when there is no player, but that case takes the outer else branch and
        // never reaches the state checks.
        final int playerState = this.videoPlayer._player != null ? this.videoPlayer._player.getState() : Player.CLOSED;
        if (this.videoPlayer._player != null) {
            // Realized or prefetched: start or resume playback
            if (playerState == Player.PREFETCHED || playerState == Player.REALIZED) {
                try {
                    // A stopped player restarts from where it is. The overlay _replayRow is removed
                    // first so it does not cover the video.
                    if (this.videoPlayer.isPlayerStopped) {
                        if (this.videoPlayer._replayRow != null) {
                            this.videoPlayer.delete(this.videoPlayer._replayRow);
                            this.videoPlayer._replayRow = null;
                        }
                        this.videoPlayer.isPlayerStarted = false;
                        this.videoPlayer.isPlayerStopped = false;
                        // Player.start can block, so it runs on its own thread. A MediaException
                        // thrown there shows the load error from that thread, not through the catch below.
                        new VideoPauseItemResume(this).start();
                    } else if (this.videoPlayer.isEndOfMedia) {
                        if (this.videoPlayer._replayRow != null) {
                            this.videoPlayer.delete(this.videoPlayer._replayRow);
                            this.videoPlayer._replayRow = null;
                        }
                        this.videoPlayer.isPlayerStarted = false;
                        this.videoPlayer.isEndOfMedia = false;
                        if (this.videoPlayer._player != null) {
                            new VideoPauseItemReplay(this).start();
                        }
                        // isPause is set to true on every start path. The exit item records a
                        // watched segment only while this flag is true.
                        this.videoPlayer.isPause = true;
                    } else {
                        this.videoPlayer.isPlayerStarted = true;
                        new VideoPauseItemStart(this).start();
                        this.videoPlayer.isPause = true;
                    }
                } catch (Exception pe) {
                    UiApplication.getUiApplication().invokeLater(new VideoPauseItemStartError(this));
                    this.videoPlayer.mediaNotLoad = true;
                }
            // Started: pause playback
            } else if (playerState == Player.STARTED) {
                try {
                    // Order matters: stop is sent only if this menu marked the player as started.
                    this.videoPlayer.isActionDone = true;
                    if (this.videoPlayer.isPlayerStarted) {
                        new VideoPauseItemStop(this).start();
                        this.videoPlayer.isPlayerStarted = false;
                    }
                } catch (Exception pe) {
                    UiApplication.getUiApplication().invokeLater(new VideoPauseItemStopError(this));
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
                        // A closed player refuses removePlayerListener and deallocate; only the
                        // references are cleared.
                        this.videoPlayer._player.close();
                        this.videoPlayer._player = null;
                    }
                    if (this.videoPlayer._videoControl != null) {
                        this.videoPlayer._videoControl = null;
                    }
                } catch (Exception e) {
                    UiApplication.getUiApplication().invokeLater(new VideoPauseItemReleaseError(this));
                    this.videoPlayer.mediaNotLoad = true;
                }
            }
        } else {
            // With no player at all the item shows the same error screen as a load failure.
            UiApplication.getUiApplication().invokeLater(new VideoPauseItemNoPlayerError(this));
            this.videoPlayer.mediaNotLoad = true;
        }
    }
}
