/*
 * Checks what follows an ad's click and what shows when no ad loads. When no ad loads, the zone's
 * static ad appears, and the static ad also follows the time-out. The in-app browser opens on the
 * click URL with a Skip Ad or an Exit choice, and Escape and Skip lead back to the home screen.
 * openClickAd shows the "click" zone and returns the browser once its landing page has loaded.
 */
package mobi.cyleren.blackberry.ads;

import static mobi.cyleren.blackberry.ads.Device.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.system.Characters;

public class ClickThroughTest {
	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void noAdShowsTheZonesStaticAdForTheScreenSize() throws Exception {
		CylerenManager.getInstance().setShowAt("start");
		CylerenManager.getInstance().displayAd("empty");
		waitFor("the static ad", () -> active() instanceof CylerenAdManager
				&& printed.indexOf("screen: pop PleaseWaitScreen") != -1);
		CylerenAdManager manager = (CylerenAdManager) active();
		waitFor("the static ad to load", () -> manager.staticBrowserField.toString().endsWith("local:///static_480x360.png"));
	}

	@Test
	public void anAdNotLoadedByTheTimeOutGivesWayToTheStaticAd() throws Exception {
		CylerenAdManager manager = new CylerenAdManager();
		// applyAnswer takes a raw answer whose sixth slot, static.html, names the static ad that
		// the time-out then shows in place of myBrowserField.
		manager.applyAnswer(new String[] { "", "Interstitial", "Application", null, "true", "static.html", "true" });
		onEvent(() -> {
			manager.add(manager.myBrowserField = new BrowserField());
			app.pushScreen(manager);
		});
		// The task runs on the test thread at once, so isTimeOut already holds on the next line,
		// while the switch to the static ad still has to be awaited.
		new AdTimeOutTask(manager).run();
		assertTrue(manager.isTimeOut());
		waitFor("the static ad", () -> manager.myBrowserField == null && manager.staticBrowserField != null
				&& manager.staticBrowserField.toString().contains("Static ad"));
	}

	@Test
	public void theAdsClickUrlOpensInTheInAppBrowserAndEscapeWalksBackItsHistory() throws Exception {
		InAppBrowserField browser = openClickAd("start");
		assertEquals("Skip Ad", browser.skipBtn.getLabel());
		assertNull(browser.exitBtn);
		assertEquals("Skip Ad", InterstitialTest.menuOf(browser));
		browser.openBrowser.requestContent(server.baseUrl() + "page/more");
		waitFor("the second page", () -> browser.openBrowser.toString().endsWith("page/more"));
		// keyChar returns true when the browser consumed Escape, and the browser stays the active
		// screen because Escape went back one page instead of closing it.
		assertTrue(browser.keyChar(Characters.ESCAPE, 0, 0));
		waitFor("the first page again", () -> browser.openBrowser.toString().endsWith("page/landing"));
		assertSame(browser, active());
	}

	@Test
	public void skipShowsTheStaticAdAndEscapeThenReturnsToTheApplication() throws Exception {
		InAppBrowserField browser = openClickAd("start");
		press(browser.skipBtn);
		waitFor("the static ad", () -> browser.staticBrowserField != null
				&& browser.staticBrowserField.toString().contains("Static ad"));
		assertNull(browser.openBrowser);
		browser.keyChar(Characters.ESCAPE, 0, 0);
		waitFor("the application", () -> active() == home);
	}

	@Test
	public void skipWithoutAStaticAdReturnsAtOnceAndShowAtEndOffersExit() throws Exception {
		CylerenAdManager manager = new CylerenAdManager();
		manager.setShowAt("mid");
		InAppBrowserField[] browser = new InAppBrowserField[1];
		// The one-slot array lets the lambda, run on the event thread, hand the new browser back
		// to the test.
		onEvent(() -> manager.pushAdScreen(browser[0] = new InAppBrowserField(manager, server.baseUrl() + "page/landing")));
		press(browser[0].skipBtn);
		waitFor("the application", () -> active() == home);

		manager.setShowAt("end");
		InAppBrowserField exitBrowser = new InAppBrowserField(manager, server.baseUrl() + "page/landing");
		// With showAt "end" there is an Exit button and no Skip Ad button, and the menu offers the
		// same single choice.
		assertNull(exitBrowser.skipBtn);
		assertEquals("Exit", exitBrowser.exitBtn.getLabel());
		assertEquals("Exit", InterstitialTest.menuOf(exitBrowser));
	}

	static InAppBrowserField openClickAd(String showAt) throws Exception {
		CylerenManager.getInstance().setShowAt(showAt);
		CylerenManager.getInstance().displayAd("click");
		waitFor("the in-app browser", () -> active() instanceof InAppBrowserField);
		InAppBrowserField browser = (InAppBrowserField) active();
		waitFor("the click page", () -> browser.openBrowser.toString().endsWith("page/landing"));
		assertEquals("static.html", browser.m_staticAdFileName);
		return browser;
	}
}
