/*
 * Checks that the waiting animation advances only while its screen is pushed, going from frame 0
 * to 1 and back to 0, and stops once the screen is popped. A WaitingScreen must hold the same
 * animation field.
 */
package mobi.cyleren.blackberry.ads;

import static mobi.cyleren.blackberry.ads.Device.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class WaitingScreenTest {
	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void theWaitingAnimationTurnsItsFramesWhileItShows() throws Exception {
		PleaseWaitScreen waiting = new PleaseWaitScreen("Fetching Ad...", new CylerenAdManager());
		AnimatedGIFField animation = find(waiting, AnimatedGIFField.class);
		Thread.sleep(300);
		assertEquals(0, animation._currentFrame);
		onEvent(() -> app.pushScreen(waiting));
		waitFor("the next frame", () -> animation._currentFrame == 1);
		waitFor("the first frame again", () -> animation._currentFrame == 0);
		onEvent(() -> app.popScreen(waiting));
		// The 150 ms pause lets a frame change already under way finish before the frame is read.
		Thread.sleep(150);
		int frame = animation._currentFrame;
		Thread.sleep(300);
		assertEquals(frame, animation._currentFrame);
		assertNotNull(find(new WaitingScreen("Fetching Ad...", null), AnimatedGIFField.class));
	}
}
