/*
 * Checks banner ads placed in the home screen's ad manager. The controller returned by renderAd
 * drives the refresh, the zone change, and pausing and resuming. A stopped server must leave the
 * manager empty. reset gives each test a new, empty manager.
 */
package mobi.cyleren.blackberry.ads;

import static mobi.cyleren.blackberry.ads.Device.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.component.LabelField;

public class BannerTest {
	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void renderAdPutsTheBannerIntoTheManagerAndTheControllerSteersItsRefresh() throws Exception {
		CylerenManager.getInstance().setCity("Waterloo");
		CylerenController controller = CylerenManager.getInstance().renderAd("banner", adArea);
		// renderAd returns with a LabelField already in place, and the banner later replaces it.
		assertTrue(adArea.getField(0) instanceof LabelField);
		waitFor("the banner", () -> adArea.getFieldCount() == 1 && adArea.getField(0).toString().contains("Hello Waterloo"));
		Field first = adArea.getField(0);

		controller.setRefresh(1);
		waitFor("a refreshed banner", () -> adArea.getField(0) != first);
		controller.setZone("banner2");
		waitFor("the banner of the new zone", () -> adArea.getField(0).toString().contains("Second banner"));

		controller.pauseRefresh();
		// The first sleep lets a request already under way land before the count is taken, so only
		// requests made while paused could change it.
		Thread.sleep(1200);
		int requests = server.requests("banner2");
		Thread.sleep(2200);
		assertEquals(requests, server.requests("banner2"));
		controller.resumeRefresh();
		waitFor("the refresh to go on", () -> server.requests("banner2") > requests);
		assertEquals(1, adArea.getFieldCount());
		assertTrue(adArea.getField(0) instanceof BrowserField);
	}

	@Test
	public void aFailedBannerRequestTakesTheWaitingTextAway() throws Exception {
		withServerStopped(() -> {
			CylerenManager.getInstance().renderAd("banner", adArea);
			waitForPrinted("status: Advertisement not available");
			waitFor("the waiting text to go", () -> adArea.getFieldCount() == 0);
		});
	}
}
