package mobi.cyleren.blackberry.ads;

import net.rim.device.api.system.GIFEncodedImage;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

/**
 * Shows the frames of an animated GIF in turn, each for its own delay, while the field is on a
 * displayed screen.
 */
class AnimatedGIFField extends Field {
	GIFEncodedImage _image;
	int _currentFrame = 0;
	Thread _animatorThread = null;

	public AnimatedGIFField(GIFEncodedImage image, long style) {
		super(style);
		_image = image;
	}

	protected void paint(Graphics graphics) {
		graphics.drawImage(0, 0, getWidth(), getHeight(), _image, _currentFrame, 0, 0);
	}

	protected void onDisplay() {
		super.onDisplay();
		_animatorThread = new Thread() {
			public void run() {
				try {
					while (_animatorThread == this) {
						// GIF delays are in hundredths of a second
						Thread.sleep(Math.max(1, _image.getFrameDelay(_currentFrame)) * 10L);
						_currentFrame = (_currentFrame + 1) % _image.getFrameCount();
						invalidate();
					}
				} catch (InterruptedException e) {
				}
			}
		};
		_animatorThread.start();
	}

	protected void onUndisplay() {
		_animatorThread = null;
		super.onUndisplay();
	}
}
