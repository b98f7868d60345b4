import mobi.cyleren.blackberry.ads.CylerenManager;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.container.MainScreen;
import net.rim.device.api.ui.container.VerticalFieldManager;

/**
 * Example application: its screen holds a manager for a banner ad, and an interstitial ad (of the
 * zone given as the argument, else "interstitial") shows at start. It bundles the static ads (static.png, static_480x360.png, static.html) beside it.
 */
public class ExampleApp extends UiApplication {

	public static void main(String[] args) {
		new ExampleApp(args.length > 0 ? args[0] : "interstitial").enterEventDispatcher();
	}

	ExampleApp(String interstitialZone) {
		MainScreen screen = new MainScreen();
		screen.setTitle(new LabelField("Example application"));
		VerticalFieldManager adArea = new VerticalFieldManager();
		screen.add(adArea);
		pushScreen(screen);

		CylerenManager ads = CylerenManager.getInstance();
		ads.setAge("30");
		ads.setGender("female");
		ads.setCity("Waterloo");
		ads.setCountry("CA");
		ads.setShowAt("start");
		ads.renderAd("banner", adArea);
		ads.displayAd(interstitialZone);
	}
}
