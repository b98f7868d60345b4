/*
 * Checks getAd, which fetches an ad and reports the outcome to a callback, and the show and
 * overlay calls on the fetched ad. The callback records each outcome in answers in arrival order
 * and keeps the last fetched ad. The tests can therefore wait on the size of answers or on
 * fetched.
 */
package mobi.cyleren.blackberry.ads;

import static mobi.cyleren.blackberry.ads.Device.*;
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import net.rim.device.api.browser.field2.BrowserField;

public class GetAdTest {
	final Vector answers = new Vector();
	CylerenAd fetched;

	final CylerenManagerInterface callback = new CylerenManagerInterface() {
		public void onNoFill() {
			answers.addElement("no fill");
		}

		public void onSuccess(CylerenAd displayAd) {
			fetched = displayAd;
			answers.addElement("success " + displayAd.m_zoneId);
		}

		public void onFailure() {
			answers.addElement("failure");
		}
	};

	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void getAdTellsOfAnAdOfNoAdAndOfAFailedRequest() throws Exception {
		// A null zone must add nothing to answers, which the final list of exactly three entries
		// proves.
		CylerenManager.getInstance().getAd(null, callback);
		CylerenManager.getInstance().getAd("banner", callback);
		waitFor("success", () -> answers.size() == 1);
		CylerenManager.getInstance().getAd("unknown", callback);
		waitFor("no fill", () -> answers.size() == 2);
		withServerStopped(() -> {
			CylerenManager.getInstance().getAd("banner", callback);
			waitFor("failure", () -> answers.size() == 3);
		});
		assertEquals("[success banner, no fill, failure]", answers.toString());
	}

	@Test
	public void showPutsTheFetchedAdIntoTheManagerOnce() throws Exception {
		CylerenManager.getInstance().setCity("Waterloo");
		CylerenManager.getInstance().getAd("banner", callback);
		waitFor("success", () -> fetched != null);
		int impressions = server.impressions("banner");
		fetched.show(adArea);
		waitFor("the banner", () -> adArea.getFieldCount() == 1 && adArea.getField(0).toString().contains("Hello Waterloo"));
		waitFor("the impression", () -> server.impressions("banner") == impressions + 1);
		// A second show and an overlay of an ad already shown must change nothing: 300 ms later
		// the manager still holds one field and the home screen is still active.
		fetched.show(adArea);
		fetched.overlay();
		Thread.sleep(300);
		assertEquals(1, adArea.getFieldCount());
		assertSame(home, active());
	}

	@Test
	public void overlayShowsTheFetchedAdFullScreen() throws Exception {
		CylerenManager.getInstance().getAd("interstitial", callback);
		waitFor("success", () -> fetched != null);
		fetched.overlay();
		waitFor("the ad screen", () -> active() instanceof CylerenAdManager
				&& find(active(), BrowserField.class).toString().contains("Interstitial ad"));
	}
}
