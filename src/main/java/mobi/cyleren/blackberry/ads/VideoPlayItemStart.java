/*
 * Worker thread that records how many seconds played since the last record, then starts the player
 * off the event thread; a MediaException shows the load error.
 */
package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

import net.rim.device.api.ui.UiApplication;

class VideoPlayItemStart extends Thread {
    final VideoPlayMenuItem owner;

    VideoPlayItemStart(VideoPlayMenuItem owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // Media time is in microseconds, so 25,000,000 becomes 25 s; with pauseTimeTotal 10
            // the segment is 15, the total becomes 25 and "15" is buffered.
            owner.videoPlayer.pauseTimeCalculation = owner.videoPlayer._player
                    .getMediaTime()
                    / 1000000L
                    - owner.videoPlayer.pauseTimeTotal;
            owner.videoPlayer.pauseTimeTotal = owner.videoPlayer.pauseTimeCalculation
                    + owner.videoPlayer.pauseTimeTotal;
            owner.videoPlayer.playerDurationBuffer.addElement(owner.videoPlayer.pauseTimeCalculation+"");
            owner.videoPlayer.isPauseTime = true;
            owner.videoPlayer._player.start();
        } catch (MediaException e) {

            System.err.println("Exception " + e.getMessage());
            UiApplication.getUiApplication().invokeLater(new VideoLoadError(owner.videoPlayer));
            owner.videoPlayer.mediaNotLoad = true;
        }
    }
}
