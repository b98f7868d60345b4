/*
 * Rich text field used by the play item's no-player error task; it draws its message in white on
 * black.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

class VideoPlayItemNoPlayerErrorText extends RichTextField {
    final VideoPlayItemNoPlayerError owner;

    VideoPlayItemNoPlayerErrorText(final VideoPlayItemNoPlayerError outer, final String text) {
        super(text);
        this.owner = outer;
    }

    protected void paint(final Graphics g) {
        // Setting colors before super.paint makes the inherited drawing use them.
        g.setBackgroundColor(Color.BLACK);
        g.setColor(Color.WHITE);
        super.paint(g);
    }
}
