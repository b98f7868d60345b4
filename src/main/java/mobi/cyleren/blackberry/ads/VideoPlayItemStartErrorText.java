/*
 * Field that VideoPlayItemStartError creates and adds as the screen's only content after a start
 * from the Play item fails.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

/**
 * Text painted white on black to match the player screen's black background.
 */
class VideoPlayItemStartErrorText extends RichTextField {
    final VideoPlayItemStartError owner;
    
    VideoPlayItemStartErrorText(VideoPlayItemStartError owner, String text) {
        super(text);
        this.owner = owner;
    }
    
    /**
     * Both colours go on the Graphics before super.paint so the inherited RichTextField drawing
     * uses them.
     */
    protected void paint(Graphics graphics) {
        graphics.setBackgroundColor(Color.BLACK);
        graphics.setColor(Color.WHITE);
        super.paint(graphics);
    }
}
