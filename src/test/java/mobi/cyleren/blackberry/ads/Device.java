package mobi.cyleren.blackberry.ads;

import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.container.MainScreen;
import net.rim.device.api.ui.container.VerticalFieldManager;

/**
 * The tests' device: the ad server stand-in with the library pointed at it, an application on its
 * event thread with a home screen holding a manager for banners, and what the device printed.
 */
final class Device {
	static AdServer server;
	static UiApplication app;
	static final StringBuffer printed = new StringBuffer();
	static MainScreen home;
	static VerticalFieldManager adArea;

	/** Starts the device once, and gives each test the home screen alone and no printed lines. */
	static synchronized void reset() throws Exception {
		if (server == null) {
			server = new AdServer(0, inventory());
			server.start();
			System.setProperty("cyleren.adserver", server.baseUrl());
			final PrintStream console = System.out;
			System.setOut(new PrintStream(new OutputStream() {
				public void write(int b) {
					console.write(b);
					printed.append((char) b);
				}
			}, true));
			app = new UiApplication() {
			};
			Thread eventThread = new Thread(app::enterEventDispatcher);
			eventThread.setDaemon(true);
			eventThread.start();
		}
		CylerenAdManager.m_cachedAds.clear();
		onEvent(() -> {
			while (app.getActiveScreen() != null)
				app.popScreen(app.getActiveScreen());
			home = new MainScreen();
			adArea = new VerticalFieldManager();
			home.add(adArea);
			app.pushScreen(home);
		});
		printed.setLength(0);
	}

	/** Stops the ad server, runs the step, and starts the server again on its port. */
	static void withServerStopped(Step step) throws Exception {
		int port = server.port();
		server.stop();
		try {
			step.run();
		} finally {
			AdServer restarted = new AdServer(port, inventory());
			restarted.start();
			server = restarted;
		}
	}

	/** The stand-in's inventory, with a clip of five seconds to pause and play and a song with no picture. */
	static Properties inventory() throws IOException {
		Properties inventory = AdServer.defaultInventory();
		inventory.setProperty("media.long.3gp", "50000");
		inventory.setProperty("media.song.mp3", "50000");
		return inventory;
	}

	interface Step {
		void run() throws Exception;
	}

	static void onEvent(Runnable step) {
		app.invokeAndWait(step);
	}

	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			final boolean[] met = new boolean[1];
			onEvent(() -> met[0] = condition.getAsBoolean());
			if (met[0])
				return;
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	static void waitForPrinted(String line) throws InterruptedException {
		waitFor("\"" + line + "\" to be printed", () -> printed.indexOf(line) != -1);
	}

	static Screen active() {
		return app.getActiveScreen();
	}

	/** The first field of the type in the manager, searched through its managers, or null. */
	static <T extends Field> T find(Manager manager, Class<T> type) {
		for (int i = 0; i < manager.getFieldCount(); i++) {
			Field field = manager.getField(i);
			if (type.isInstance(field))
				return type.cast(field);
			if (field instanceof Manager) {
				T found = find((Manager) field, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void press(Field button) {
		onEvent(() -> button.getChangeListener().fieldChanged(button, 0));
	}
}
