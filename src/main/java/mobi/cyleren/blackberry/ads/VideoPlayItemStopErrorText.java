/*
 * Field that VideoPlayItemStopError creates and adds as the screen's only content after a pause
 * from the Play item fails.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

/**
 * Error text painted white on black to match the player screen's background.
 */
class VideoPlayItemStopErrorText extends RichTextField {
    final VideoPlayItemStopError owner;
    
    VideoPlayItemStopErrorText(VideoPlayItemStopError owner, String text) {
        super(text);
        this.owner = owner;
    }
    
    /**
     * Both colours are set before super.paint so the inherited RichTextField drawing uses them.
     */
    protected void paint(Graphics graphics) {
        graphics.setBackgroundColor(Color.BLACK);
        graphics.setColor(Color.WHITE);
        super.paint(graphics);
    }
}
