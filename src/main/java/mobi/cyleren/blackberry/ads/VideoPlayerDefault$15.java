package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

/**
 * Error text painted white on black, like the other status fields on this screen.
 */
class VideoPlayerDefault$15 extends RichTextField {
    final VideoPlayerDefault$14 owner;
    
    VideoPlayerDefault$15(VideoPlayerDefault$14 owner, String text) {
        super(text);
        this.owner = owner;
    }
    
    protected void paint(Graphics graphics) {
        graphics.setBackgroundColor(Color.BLACK);
        graphics.setColor(Color.WHITE);
        super.paint(graphics);
    }
}
