/*
 * On the event thread, takes away the loading spinner screen if one is shown, then replaces every
 * field of the player screen with a white-on-black message that the media could not load.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.RichTextField;

class VideoLoadError implements Runnable {
    final VideoPlayerDefault player;

    VideoLoadError(VideoPlayerDefault vpd) {
        player = vpd;
    }

    public void run() {
        if(player.spinner!=null){
            UiApplication.getUiApplication().popScreen(player.spinner);
            // Clearing the spinner means a second run does not try to pop it again.
            player.spinner =null;
}
            // deleteAll removes the video field and controls so that only the message stays.
            player.deleteAll();
            player._statusField = new RichTextField(
                    "Error: Could not load media try again later") {
                protected void paint(Graphics graphics) {
                    graphics.setBackgroundColor(Color.BLACK);
                    graphics.setColor(Color.WHITE);
                    super.paint(graphics);
                }
            };
            this.player.add(player._statusField);

    }
}
