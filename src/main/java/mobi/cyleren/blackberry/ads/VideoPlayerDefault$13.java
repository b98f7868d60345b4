package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

/**
 * Error text painted white on black to match the player screen's background.
 */
class VideoPlayerDefault$13 extends RichTextField {
    final VideoPlayerDefault$12 owner;
    
    VideoPlayerDefault$13(VideoPlayerDefault$12 owner, String text) {
        super(text);
        this.owner = owner;
    }
    
    protected void paint(Graphics graphics) {
        graphics.setBackgroundColor(Color.BLACK);
        graphics.setColor(Color.WHITE);
        super.paint(graphics);
    }
}
