package mobi.cyleren.blackberry.ads;

import javax.microedition.media.PlayerListener;

import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.container.HorizontalFieldManager;

/**
 * Handles one player event on the event thread. It keeps the play flags in step with the player,
 * marks the end of media and adds the replay row there, and shows the load error when the player
 * reports an error.
 */
class VideoPlayerEvent implements Runnable {
    final VideoPlayerDefault videoPlayer;
    final String event;
    final PlayerListener listener;

    VideoPlayerEvent(final VideoPlayerDefault outer, final String event, final PlayerListener listener) {
        this.videoPlayer = outer;
        this.event = event;
        this.listener = listener;
    }

    public void run() {
        if (this.event.equals(PlayerListener.STARTED)) {
            // Pause by key, trackball or menu acts only while this is set.
            this.videoPlayer.isPlayerStarted = true;
        } else if (this.event.equals(PlayerListener.STOPPED)) {
            // A paused player lists Play in the menu again.
            this.videoPlayer.isPlayerStarted = false;
        } else if (this.event.equals(PlayerListener.END_OF_MEDIA)) {
            // The player is back in PREFETCHED. isEndOfMedia is cleared again by the next start,
            // isMediaEnd stays set.
            this.videoPlayer.isPlayerStarted = false;
            this.videoPlayer.isEndOfMedia = true;
            this.videoPlayer.isMediaEnd = true;
            // The replay row is added once; a start from Play, Pause or the trackball removes it.
            if (this.videoPlayer._replayRow == null) {
                this.videoPlayer._replayLabel = new LabelField("Replay");
                this.videoPlayer._replayRow = new HorizontalFieldManager();
                this.videoPlayer._replayRow.add(this.videoPlayer._replayLabel);
                this.videoPlayer.add(this.videoPlayer._replayRow);
            }
        } else if (this.event.equals(PlayerListener.ERROR)) {
            // The broken player is not listened to any more; the screen shows the load error.
            if (this.videoPlayer._player != null) {
                this.videoPlayer._player.removePlayerListener(this.listener);
            }
            this.videoPlayer.isPlayerStarted = false;
            new VideoLoadError(this.videoPlayer).run();
            this.videoPlayer.mediaNotLoad = true;
        }
    }
}
