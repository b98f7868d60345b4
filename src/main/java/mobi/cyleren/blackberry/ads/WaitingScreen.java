/*
 * Black screen showing the animated "cycle.agif" resource inside a horizontal row, tied to a
 * VideoPlayerDefault that decides what closing the screen does.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.system.GIFEncodedImage;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.container.HorizontalFieldManager;
import net.rim.device.api.ui.container.MainScreen;
import net.rim.device.api.ui.decor.Background;
import net.rim.device.api.ui.decor.BackgroundFactory;

class WaitingScreen extends MainScreen {
	VideoPlayerDefault m_player = null;

	public WaitingScreen(String title, VideoPlayerDefault player) {
		super(1153484454560268288L);

		// Any exception during setup is swallowed, so the screen can appear without the animation
		// or the black background.
		try {
			Manager manager = getMainManager();
			Background bgrd = BackgroundFactory.createSolidBackground(Color.BLACK);
			manager.setBackground(bgrd);			

			// If player is null, m_player stays null and onClose throws NullPointerException.
			if (player != null)
				m_player = player;

			HorizontalFieldManager hfm = new HorizontalFieldManager(
					2305843022098595840L);

			
			GIFEncodedImage gifImage = (GIFEncodedImage) GIFEncodedImage
					.getEncodedImageResource("cycle.agif");

			// Create a new AnimatedGIFField with the image.
			AnimatedGIFField animatedField = new AnimatedGIFField(gifImage,
					51539607552L);

			// Add the field to the screen.
			hfm.add(animatedField);

			this.add(hfm);
		} catch (Exception e) {
		}

	}

	/**
	 * Closing is decided entirely by the player's onClose, and its return value is passed back
	 * unchanged.
	 */
	public boolean onClose() {
		return m_player.onClose();
	}

	protected boolean keyDown(int keycode, int time) {
		return super.keyDown(keycode, time);
	}
}
