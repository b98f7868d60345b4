/*
 * Checks the player pushed for video ads: playing to the end, pausing and playing from the menu,
 * the trackwheel and a key, the volume key, and the error shown for media that cannot load or has
 * no picture. play pushes a VideoPlayerDefault for a URL through a new CylerenAdManager on the
 * event thread. menuItem looks up a menu item by its label and gives null when the label is
 * absent.
 */
package mobi.cyleren.blackberry.ads;

import static mobi.cyleren.blackberry.ads.Device.*;
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

import net.rim.device.api.ui.component.Menu;

public class VideoAdTest {
	@Before
	public void setUp() throws Exception {
		reset();
	}

	@Test
	public void theAdsVideoPlaysToItsEndAndSkipReportsTheWatchedSeconds() throws Exception {
		CylerenManager.getInstance().setShowAt("start");
		CylerenManager.getInstance().displayAd("video");
		// Also waiting for a null spinner makes sure the loading screen is gone before the fields
		// are checked.
		waitFor("the video player", () -> active() instanceof VideoPlayerDefault && ((VideoPlayerDefault) active()).spinner == null);
		VideoPlayerDefault player = (VideoPlayerDefault) active();
		assertSame(player, player._videoField.getScreen());
		waitFor("the end of the video", () -> player.isEndOfMedia && player._replayRow != null && player._replayRow.getScreen() == player);
		menuItem(player, "Skip Ad").run();
		waitFor("the application", () -> active() == home);
		// The server builds this report from the zone, time and total query values of the
		// mediatime request.
		waitFor("the watched seconds", () -> "zone=video time=1 total=1 s".equals(server.lastWatched()));
	}

	@Test
	public void pauseAndPlayFromTheMenuTrackwheelAndKeys() throws Exception {
		VideoPlayerDefault player = play(server.baseUrl() + "media/long.3gp");
		waitFor("playing", () -> player.isPlayerStarted);
		// While the media plays, the menu has Pause and no Play, and after pausing it is the other
		// way round.
		assertNull(menuItem(player, "Play"));
		menuItem(player, "Pause").run();
		// In the media API, stopping a started player returns it to PREFETCHED, from which Play
		// can start it again.
		waitFor("paused", () -> player._player.getState() == Player.PREFETCHED && !player.isPlayerStarted);
		assertNull(menuItem(player, "Pause"));
		menuItem(player, "Play").run();
		waitFor("playing again", () -> player._player.getState() == Player.STARTED && player.isPlayerStarted);
		onEvent(() -> player.trackwheelClick(0, 0));
		waitFor("paused by the trackwheel", () -> player._player.getState() == Player.PREFETCHED && !player.isPlayerStarted);
		onEvent(() -> player.trackwheelClick(0, 0));
		waitFor("played by the trackwheel", () -> player._player.getState() == Player.STARTED && player.isPlayerStarted);
		// The key code is passed exactly as written, and the test expects it to pause playback.
		onEvent(() -> player.keyDown(4098, 0));
		waitFor("paused by the key", () -> player._player.getState() == Player.PREFETCHED);
		int level = player._volumeControl.getLevel();
		// One press of this key must raise the volume level by exactly 10.
		player.keyControl('\u0096', 0, 0);
		assertEquals(level + 10, player._volumeControl.getLevel());
	}

	@Test
	public void aVideoThatCannotBeLoadedShowsTheError() throws Exception {
		VideoPlayerDefault player = play(server.baseUrl() + "media/none");
		// The expected text is the one VideoUiSetup puts up when the player has no video field.
		waitFor("the error", () -> player._statusField != null && player._statusField.getScreen() == player
				&& "Error: Could not load media try again later".equals(player._statusField.getText()));
	}

	@Test
	public void mediaWithoutAPictureShowsTheErrorAndIsNotPlayed() throws Exception {
		VideoPlayerDefault player = play(server.baseUrl() + "media/song.mp3");
		waitFor("the error", () -> player._statusField != null && player._statusField.getScreen() == player);
		assertNotEquals(Player.STARTED, player._player.getState());
	}

	static VideoPlayerDefault play(String url) throws InterruptedException {
		CylerenAdManager manager = new CylerenAdManager();
		VideoPlayerDefault[] player = new VideoPlayerDefault[1];
		onEvent(() -> manager.pushAdScreen(player[0] = new VideoPlayerDefault(manager, url, "normal", "normal")));
		return player[0];
	}

	static net.rim.device.api.ui.MenuItem menuItem(VideoPlayerDefault player, String text) {
		Menu menu = new Menu();
		player.makeMenu(menu, 0);
		for (int i = 0; i < menu.getSize(); i++)
			if (menu.getItem(i).toString().equals(text))
				return menu.getItem(i);
		return null;
	}
}
