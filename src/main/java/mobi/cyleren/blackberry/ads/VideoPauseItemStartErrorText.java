/*
 * Rich text field used by the pause item's start error task; it draws its message in white on
 * black.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

class VideoPauseItemStartErrorText extends RichTextField {
    final VideoPauseItemStartError owner;

    VideoPauseItemStartErrorText(final VideoPauseItemStartError outer, final String text) {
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
