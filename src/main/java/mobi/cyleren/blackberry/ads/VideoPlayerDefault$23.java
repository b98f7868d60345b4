package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

class VideoPlayerDefault$23 extends RichTextField {
    final VideoPlayerDefault$22 owner;

    VideoPlayerDefault$23(final VideoPlayerDefault$22 outer, final String text) {
        super(text);
        this.owner = outer;
    }

    /**
     * Error text in white (0xFFFFFF) on a black (0) background. The colours must be set before
     * super.paint.
     */
    protected void paint(final Graphics g) {
        g.setBackgroundColor(Color.BLACK);
        g.setColor(Color.WHITE);
        super.paint(g);
    }
}
