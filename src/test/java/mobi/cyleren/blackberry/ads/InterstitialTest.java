/*
 * Checks full-screen ads shown by displayAd: the settings sent with the request, and the waiting
 * screen pushed before the ad and popped after it. It also checks the waiting screen's menu, what
 * Escape and a missing ad do, and a cached ad shown while the server is stopped. menuOf fills a
 * fresh Menu from a screen and joins the item labels with spaces, so that a whole menu compares as
 * one string.
 */
package mobi.cyleren.blackberry.ads;

import static mobi.cyleren.blackberry.ads.Device.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.component.Menu;

public class InterstitialTest {
	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void displayAdSendsTheSettingsAndShowsTheAdAfterTheWaitingScreen() throws Exception {
		CylerenManager settings = CylerenManager.getInstance();
		settings.setAge("30");
		settings.setGender("female");
		settings.setBirthDate("1990-01-02");
		settings.setCity("Waterloo");
		settings.setCountry("CA");
		settings.setEmail("a@b.c");
		settings.setPartnerId("p1");
		settings.setStoreFrontId("s1");
		settings.setTestMode(1);
		settings.setShowAt("start");
		int impressions = server.impressions("interstitial");

		settings.displayAd("interstitial");

		waitFor("the ad screen", () -> active() instanceof CylerenAdManager && printed.indexOf("screen: pop PleaseWaitScreen") != -1);
		// The printed screen trace gives the order of the pushes: the waiting screen comes before
		// the ad screen.
		assertTrue(printed.indexOf("screen: push PleaseWaitScreen") < printed.indexOf("screen: push CylerenAdManager"));
		// The server lists the settings in its fixed SETTINGS order, so this string does not
		// depend on the order of the setters above.
		assertEquals("zone=interstitial age=30 gender=female dob=1990-01-02 city=Waterloo country=CA email=a@b.c"
				+ " partnerid=p1 storefrontid=s1 testmode=1 showat=start", server.lastRequest());
		assertTrue(find(active(), BrowserField.class).toString().contains("age=30 gender=female dob=1990-01-02"));
		waitFor("the impression", () -> server.impressions("interstitial") == impressions + 1);
	}

	@Test
	public void waitingScreenOffersSkipOrExitOnlyAfterTheTimeOut() throws Exception {
		CylerenAdManager manager = new CylerenAdManager();
		PleaseWaitScreen waiting = new PleaseWaitScreen("Fetching Ad...", manager);
		assertEquals("", menuOf(waiting));
		// Before the time-out the menu is empty, and lowering m_timeOut shortens the wait for
		// isTimeOut.
		manager.m_timeOut = 100;
		manager.displayAd("interstitial");
		waitFor("the time-out", manager::isTimeOut);
		assertEquals("Skip Ad", menuOf(waiting));
		// After the time-out the item follows showAt and skipAd: "start" and "both" give Skip Ad,
		// "end" gives Exit, and setSkipAd(true) turns "both" into Exit.
		manager.setShowAt("end");
		assertEquals("Exit", menuOf(waiting));
		manager.setShowAt("both");
		assertEquals("Skip Ad", menuOf(waiting));
		manager.setSkipAd(true);
		assertEquals("Exit", menuOf(waiting));
	}

	@Test
	public void escapeOnTheWaitingScreenSkipsTheAd() throws Exception {
		CylerenAdManager manager = new CylerenAdManager();
		PleaseWaitScreen waiting = new PleaseWaitScreen("Fetching Ad...", manager);
		onEvent(() -> app.pushScreen(waiting));
		assertTrue(waiting.keyDown(Keypad.KEY_ESCAPE, 0));
		waitFor("the waiting screen to go", () -> active() == home);
		assertTrue(manager.isSkipedAd());
		// the ad that comes after the skip is not shown
		manager.setShowAt("start");
		// requestAd and showAnswer run on the test thread, and because the ad was skipped, home
		// must still be active 300 ms later.
		manager.showAnswer(manager.requestAd("interstitial"));
		Thread.sleep(300);
		assertSame(home, active());
	}

	@Test
	public void aZoneWithoutAnAdTakesTheWaitingScreenAwayAndSaysSo() throws Exception {
		CylerenManager.getInstance().displayAd("unknown");
		waitForPrinted("status: Advertisement not available");
		waitFor("the waiting screen to go", () -> active() == home);
	}

	@Test
	public void cachingShowsThePrefetchedAdWithoutANewRequest() throws Exception {
		CylerenManager.getInstance().setCaching(true);
		CylerenManager.getInstance().displayAd("interstitial");
		// With caching on, connectionThread stores the zone's next ad in m_cachedAds, and the test
		// waits for that entry before stopping the server.
		waitFor("the prefetched ad", () -> CylerenAdManager.m_cachedAds.containsKey("interstitial"));
		onEvent(() -> app.popScreen(active()));
		printed.setLength(0);
		withServerStopped(() -> {
			CylerenManager.getInstance().displayAd("interstitial");
			waitFor("the cached ad", () -> active() instanceof CylerenAdManager && printed.indexOf("screen: pop PleaseWaitScreen") != -1);
		});
		assertTrue(find(active(), BrowserField.class).toString().contains("Interstitial ad"));
	}

	static String menuOf(net.rim.device.api.ui.Screen screen) {
		Menu menu = new Menu();
		if (screen instanceof PleaseWaitScreen)
			((PleaseWaitScreen) screen).makeMenu(menu, 0);
		else if (screen instanceof InAppBrowserField)
			((InAppBrowserField) screen).makeMenu(menu, 0);
		else
			((VideoPlayerDefault) screen).makeMenu(menu, 0);
		StringBuffer items = new StringBuffer();
		for (int i = 0; i < menu.getSize(); i++)
			items.append(i > 0 ? " " : "").append(menu.getItem(i));
		return items.toString();
	}
}
