package mobi.cyleren.blackberry.ads;

import javax.microedition.media.MediaException;

class VideoPlayerDefault$8 extends Thread {
    final VideoPlayerDefault$5 owner;

    VideoPlayerDefault$8(VideoPlayerDefault$5 owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // getMediaTime is in microseconds, so this gives whole seconds since the last pause.
            // For example, 45,000,000 µs with a total of 30 gives 15.
            owner.this$0.pauseTimeCalculation = owner.this$0._player
                    .getMediaTime()
                    / 1000000L
                    - owner.this$0.pauseTimeTotal;
            // The running total now equals the current media time in seconds (45 in the example).
            owner.this$0.pauseTimeTotal = owner.this$0.pauseTimeCalculation
                    + owner.this$0.pauseTimeTotal;
            owner.this$0.playerDurationBuffer.addElement(owner.this$0.pauseTimeCalculation+"");
            owner.this$0.isPauseTime = true;
            owner.this$0._player.start();
        } catch (MediaException e) {

            System.err.println("Exception " + e.getMessage());
        }
    }
}
