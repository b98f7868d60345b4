/*
 * A rich text field tied to a VideoPlayerDefault that paints its text white on a black background.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

class VideoStopButtonErrorText extends RichTextField {
    final VideoPlayerDefault videoPlayer;

    VideoStopButtonErrorText(final VideoPlayerDefault outer, final String text) {
        super(text);
        this.videoPlayer = outer;
    }

    protected void paint(final Graphics g) {
        g.setBackgroundColor(Color.BLACK);
        g.setColor(Color.WHITE);
        // The colours are set before super.paint so that the inherited drawing uses them.
        super.paint(g);
    }
}
