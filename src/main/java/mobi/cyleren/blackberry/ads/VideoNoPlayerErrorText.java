/*
 * Rich text field that draws its error message in white on a black background.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.RichTextField;

class VideoNoPlayerErrorText extends RichTextField {
    final VideoNoPlayerError owner;

    VideoNoPlayerErrorText(final VideoNoPlayerError outer, final String text) {
        super(text);
        this.owner = outer;
    }

    protected void paint(final Graphics g) {
        // Colors are set before super.paint so the inherited text drawing uses them.
        g.setBackgroundColor(Color.BLACK);
        g.setColor(Color.WHITE);
        super.paint(g);
    }
}
