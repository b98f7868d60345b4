/*
 * Shows a video ad on a black BlackBerry screen. Both constructors queue a "Fetching Ad..."
 * waiting screen and start a VideoLoader with this screen; later createUI removes that spinner and
 * adds _videoField. Player events are passed to the UI thread as VideoPlayerEvent objects.
 * Buttons, the trackwheel, keys and menu items start or stop the player according to its current
 * state, and any failure shows an error text and sets mediaNotLoad. Positions in whole seconds are
 * collected in playerDurationBuffer, and onClose sums them and reports them to CylerenAdManager
 * before releasing the player.
 */
package mobi.cyleren.blackberry.ads;

import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.component.RichTextField;
import net.rim.device.api.ui.container.HorizontalFieldManager;
import net.rim.device.api.ui.container.MainScreen;
import net.rim.device.api.ui.decor.Background;
import net.rim.device.api.ui.decor.BackgroundFactory;

/**
 * Acts as both the button listener and the player listener for its own player, so the
 * package-visible flags below are shared between UI callbacks and the helper objects built with
 * this screen.
 */
class VideoPlayerDefault extends MainScreen implements FieldChangeListener, PlayerListener {
	Player _player;
	VolumeControl _volumeControl;
	RichTextField _statusField;
	RichTextField _replayField;
	private ButtonField _controlButton;
	private ButtonField _stopButton;
	Field _videoField;
	HorizontalFieldManager _replayRow;
	/**
	 * Set by the stop button and cleared when playback resumes, so the next control press or click
	 * resumes instead of starting anew.
	 */
	boolean isPlayerStopped = false;
	boolean isActionDone = false;
	boolean isEndOfMedia = false;
	boolean isMediaEnd = false;
	private boolean isStopped = false;
	/**
	 * Starts true; onClose samples the final position only while this is true and mediaNotLoad is
	 * false.
	 */
	boolean isPause = true;
	String user_agent = null;
	/**
	 * Holds whole-second positions as strings, one per stop, which onClose parses back with
	 * Integer.parseInt.
	 */
	Vector playerDurationBuffer = new Vector();
	CylerenAdManager m_sdkLib;
	String videoURL = null, playVideoUrl = null;
	/**
	 * Set on every failure path; it hides the Play and Pause menu items and makes onClose skip
	 * sampling the final position.
	 */
	boolean mediaNotLoad = false;
	VideoControl _videoControl = null;
	boolean isPlayerLoaded = false;
	String m_showAt = null;
	WaitingScreen spinner = null;
	boolean isPlayerStarted = false;
	PlayerListener _listener = null;
	LabelField _replayLabel = null;
	boolean isFailOnInit = false;
	boolean isPauseTime = false;
	long pauseTimeCalculation = 0;
	long pauseTimeTotal = 0;
	boolean isFullScreen = false;
	boolean isPlayerInLoop = false;

	/**
	 * Creates the player screen for the given video url with start and stop
	 * styles
	 */
	VideoPlayerDefault(CylerenAdManager p_sdkLib, String p_url, String p_startStyle, String p_stopStyle) {
		m_sdkLib = p_sdkLib;
		videoURL = p_url;
		if (m_sdkLib != null) {
			m_showAt = m_sdkLib.getShowAt();
			// "in" is stored as "mid" so that makeMenu offers Skip for both values.
			if (m_showAt.equals("in")) {
				m_showAt = "mid";
			}
		}
		// Case-insensitive: fullscreen only when both styles are "normal" or "fullscreen", e.g.
		// start "Normal" and stop "fullscreen"; start "normal" with stop "exit" takes the second
		// branch and stays false.
		if (((p_startStyle.equalsIgnoreCase("normal")) || (p_startStyle.equalsIgnoreCase("fullscreen")))
				&& ((p_stopStyle.equalsIgnoreCase("normal")) || (p_stopStyle.equalsIgnoreCase("fullscreen")))) {
			isFullScreen = true;
		} else if (p_stopStyle.equalsIgnoreCase("exit")) {
			isFullScreen = false;
		}
		Manager mainManager = getMainManager();
		Background bgrnd = BackgroundFactory.createSolidBackground(Color.BLACK);
		mainManager.setBackground(bgrnd);

		// Showing the waiting screen
		spinner = new WaitingScreen("Fetching Ad...", this);

		// The push is queued on the event thread, so loading below begins before the spinner
		// appears; createUI pops it only while spinner is still non-null.
		UiApplication.getUiApplication().invokeLater(new Runnable() {
			public void run() {
				UiApplication.getUiApplication().pushScreen(spinner);
			}
		});
		initializeMedia();
	}

	/**
	 * Creates the player screen for the given video url
	 */
	VideoPlayerDefault(CylerenAdManager p_sdkLib, String p_url) {
		// Same setup as the other constructor, but isFullScreen keeps its default false.
		m_sdkLib = p_sdkLib;
		videoURL = p_url;
		if (m_sdkLib != null) {
			m_showAt = m_sdkLib.getShowAt();
			if (m_showAt.equals("in")) {
				m_showAt = "mid";
			}
		}

		Manager mainManager = getMainManager();
		Background bgrnd = BackgroundFactory.createSolidBackground(Color.BLACK);
		mainManager.setBackground(bgrnd);

		// Showing the waiting screen
		spinner = new WaitingScreen("Fetching Ad...", this);
		UiApplication.getUiApplication().invokeLater(new Runnable() {
			public void run() {
				UiApplication.getUiApplication().pushScreen(spinner);
			}
		});

		initializeMedia();
	}

	/* fired when button field click listener changed */
	public void fieldChanged(Field field, int context) {

		// The state is read once before branching; a missing player reads as CLOSED, though the
		// control branch still tests _player for null on its own.
		int playerState = _player != null ? _player.getState() : Player.CLOSED;
		if (field == _stopButton) {
			try {
				// Get current time and add to the player duration buffer
				playerDurationBuffer.addElement(_player.getMediaTime() / 1000000 + "");

				isPlayerStopped = true;

				isActionDone = true;
				isStopped = true;
				_player.stop();
			} catch (Exception pe) {
				// Each error path pops the spinner later but nulls the field at once, so no other
				// handler or createUI tries to pop it a second time.
				if (spinner != null) {
					UiApplication.getUiApplication().invokeLater(new Runnable() {
						public void run() {
							UiApplication.getUiApplication().popScreen(spinner);
						}
					});
					spinner = null;
				}
				_statusField = new VideoStopButtonErrorText(this, "Error: Could not load media. please try again later");

				add(_statusField);

				mediaNotLoad = true;
			}
		} else if (field == _controlButton) {
			if (_player != null) {
				// A prefetched or realized player is not playing, so start resumes from the
				// current media time in all three cases; only the flag cleared differs.
				if (playerState == Player.PREFETCHED || playerState == Player.REALIZED) {
					try {
						if (isPlayerStopped) {
							isPlayerStopped = false;
							_player.start();
						} else if (isEndOfMedia) {
							isEndOfMedia = false;
							_player.start();
						} else {
							_player.start();
							isPause = true;
						}

					} catch (MediaException pe) {
						if (spinner != null) {
							UiApplication.getUiApplication().invokeLater(new Runnable() {
								public void run() {
									UiApplication.getUiApplication().popScreen(spinner);
								}
							});
							spinner = null;
						}
						_statusField = new VideoControlButtonStartErrorText(this, "Error: Could not load media try again later");

						add(_statusField);

						mediaNotLoad = true;

					}
				} else if (playerState == Player.STARTED) {
					try {
						isActionDone = true;
						// The player is stopped only while the button reads "Pause"; any other
						// label leaves it running with just isActionDone set.
						if ((_controlButton.getLabel()).equals("Pause")) {
							_player.stop();
						}
					} catch (MediaException pe) {
						if (spinner != null) {
							UiApplication.getUiApplication().invokeLater(new Runnable() {
								public void run() {
									UiApplication.getUiApplication().popScreen(spinner);
								}
							});
							spinner = null;
						}
						_statusField = new VideoControlButtonStopErrorText(this, "Error: Could not load media try again later");

						add(_statusField);
						mediaNotLoad = true;
					}
				} else if (playerState == Player.CLOSED) {
					try {

						if (_player != null) {
							// A closed player refuses removePlayerListener and deallocate.
							_player.close();
							_player = null;
						}
						if (_videoControl != null) {
							_videoControl = null;
						}

					} catch (Exception e) {
						if (spinner != null) {
							UiApplication.getUiApplication().invokeLater(new Runnable() {
								public void run() {
									UiApplication.getUiApplication().popScreen(spinner);
								}
							});
							spinner = null;
						}
						_statusField = new VideoControlButtonReleaseErrorText(this, "Error: Could not load media try again later");

						add(_statusField);

						mediaNotLoad = true;
					}
				}

			} else {
				if (spinner != null) {
					UiApplication.getUiApplication().invokeLater(new Runnable() {
						public void run() {
							UiApplication.getUiApplication().popScreen(spinner);
						}
					});
					spinner = null;
				}
				_statusField = new VideoControlButtonNoPlayerErrorText(this, "Error: Could not load media try again later");

				add(_statusField);

				mediaNotLoad = true;
			}
		}
	}

	/**
	 * sublayout method used for videofield layout
	 */
	protected void sublayout(int width, int height) {
		// Re-sizing after every layout keeps the video display matched to the main manager's
		// current size.
		super.sublayout(width, height);
		updateVideoSize();
	}

	/**
	 * createUI method for player ui
	 */
	final void createUI() {
		// Pops directly rather than through invokeLater, so the caller must be on the event
		// thread; _videoField must already be set by the loader.
		if (spinner != null) {
			UiApplication.getUiApplication().popScreen(spinner);
			spinner = null;
		}
		// Add the player ui into the screen
		add(_videoField);
	}

	/**
	 * initializeMedia method for initiate the player
	 */
	private void initializeMedia() {
		try {
			connectingVideoStream();

		} catch (Exception e) {
			// Any exception while starting the loader is only printed, leaving the spinner in
			// place.
			System.err.println(e.getMessage());

		}
	}

	/**
	 * connectingVideoStream method to start loading the video stream
	 */
	private void connectingVideoStream() {

		// _listener points at this screen, so the loader can register it for player events.
		_listener = this;

		// Loading the player in a new thread
		new VideoLoader(this).start();
	}

	/**
	 * updateVideoSize method to fit the video to the screen
	 */
	final void updateVideoSize() {
		if (_player != null) {
			try {
				// The control is fetched from the player each time instead of using the
				// _videoControl field.
				VideoControl vc = (VideoControl) _player.getControl("VideoControl");
				if (vc != null) {
					Manager mainManager = getMainManager();
					int videoHeight = mainManager.getHeight();
					int videoWidth = mainManager.getWidth();
					vc.setDisplaySize(videoWidth, videoHeight);

				}
			} catch (Exception e) {

				if (spinner != null) {
					UiApplication.getUiApplication().popScreen(spinner);
					spinner = null;
				}
				// On failure every field is removed first, so the error text is the only thing
				// shown.
				deleteAll();

				_statusField = new VideoResizeErrorText(this, "Error: Could not load media try again later");
				add(_statusField);
				mediaNotLoad = true;
			}
		}
	}

	/**
	 * keycontrol method to handle device volume key events
	 */
	protected boolean keyControl(char c, int status, int time) {
		switch (c) {
		// The two characters handled here change the volume by 10 steps either way; VolumeControl
		// keeps the level within 0 to 100.
		case '\u0096':
			_volumeControl.setLevel((_volumeControl.getLevel()) + 10);
			return true;
		case '\u0097':
			_volumeControl.setLevel((_volumeControl.getLevel()) - 10);
			return true;
		}
		return super.keyControl(c, status, time);
	}

	/**
	 * playerupdate method for player
	 */
	public void playerUpdate(Player player, String event, Object eventData) {
		// Runs on the player's thread, so the event is handed to the UI thread; eventData is not
		// passed on.
		UiApplication.getUiApplication().invokeLater(new VideoPlayerEvent(this, event, this));

	}

	/**
	 * Menu items for skipping the ad, exiting, playing and pausing
	 */
	private MenuItem _skipMenuItem = new VideoSkipMenuItem(this, "Skip Ad", 40, 40);

	private MenuItem _exitMenuItem = new VideoExitMenuItem(this, "Exit", 40, 40);

	private MenuItem _playMenuItem = new VideoPlayMenuItem(this, "Play", 40, 40);

	private MenuItem _pauseMenuItem = new VideoPauseMenuItem(this, "Pause", 40, 40);

	/**
	 * main screen menu handling
	 */
	protected void makeMenu(Menu menu, int instance) {
		try {
			menu.deleteAll();
			// Skip is offered for "start", "both" before a skip, "mid"/"in", or a static ad not at
			// the end; Exit for "end", "both" after a skip, or a static ad at the end. For
			// example, "both" with isSkipedAd true gives Exit.
			if (m_showAt.equals("start") || (m_showAt.equals("both") && !m_sdkLib.isSkipedAd()) || (m_showAt.equals("mid") || m_showAt
					.equals("in")) || (m_sdkLib.isStaticAdDisplay() && !m_sdkLib.isStaticAdOnEnd())) {
				menu.add(_skipMenuItem);

			} else if (m_showAt.equals("end") || (m_showAt.equals("both") && m_sdkLib.isSkipedAd()) || m_sdkLib.isStaticAdOnEnd()) {
				menu.add(_exitMenuItem);
			}

			// Play is listed while media is loaded and this screen has not started playback, Pause while it plays.
			if (!mediaNotLoad && !isPlayerStarted) {
				menu.add(_playMenuItem);
			} else if (!mediaNotLoad) {
				menu.add(_pauseMenuItem);
			}

		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		// Called after our items, so the default items are appended after them despite deleteAll.
		super.makeMenu(menu, instance);
	}

	/**
	 * Exiting the player screen
	 */
	public boolean onClose() {

		try {
			String time = null;
			// With mediaNotLoad set, only the samples taken at earlier stops are reported.
			if (mediaNotLoad) {
				if (!playerDurationBuffer.isEmpty()) {
					// Convert the buffer into a string seperated by commas
					StringBuffer mediaTime = new StringBuffer();
					int total = 0;
					for (int i = 0; i < playerDurationBuffer.size(); i++) {
						// Example: samples "3" and "5" give total 8, and after the trailing comma
						// is stripped time becomes "3,5".
						total = Integer.parseInt(playerDurationBuffer.elementAt(i).toString()) + total;
						mediaTime.append(playerDurationBuffer.elementAt(i).toString()).append(",");
					}
					// Strip of the , at the end
					if ((mediaTime.toString().indexOf(',') != -1) && (mediaTime.length() > 1)) {
						time = mediaTime.toString().substring(0, (mediaTime.toString().length() - 1));
					} else {
						time = mediaTime.toString();
					}
					// Report the media play time
					if (!(time.equals("0"))) {
						m_sdkLib.setMediaTime(time, total);
					}

				}
			} else {

				// Either branch appends the current position, so a sample is taken whenever
				// isPause holds and a player exists, whatever isMediaEnd is.
				if (isPause && !isMediaEnd && _player != null) {
					playerDurationBuffer.addElement((_player.getMediaTime()) / 1000000 + "");
				} else if (isMediaEnd && (isPause) && _player != null) {

					playerDurationBuffer.addElement((_player.getMediaTime()) / 1000000 + "");
				}

				if (!playerDurationBuffer.isEmpty()) {
					// Convert the buffer into a string seperated by commas
					StringBuffer mediaTime = new StringBuffer();
					int total = 0;

					for (int i = 0; i < playerDurationBuffer.size(); i++) {
						total = Integer.parseInt(playerDurationBuffer.elementAt(i).toString()) + total;
						mediaTime.append(playerDurationBuffer.elementAt(i).toString()).append(",");
					}
					// Strip of the , at the end
					if ((mediaTime.toString().indexOf(',') != -1) && (mediaTime.length() > 1)) {
						time = mediaTime.toString().substring(0, (mediaTime.toString().length() - 1));
					} else {
						time = mediaTime.toString();
					}
					// Report the media play time
					if (!(time.equals("0"))) {
						m_sdkLib.setMediaTime(time, total);
					}

				}
			}
			try {
				if (_player != null) {
					// The listener is removed first so that no more events are queued while the
					// player is deallocated and closed.
					_player.removePlayerListener(this);
					_player.deallocate();
					_player.close();
					_player = null;
					if (_videoControl != null) {
						_videoControl = null;
					}
					return super.onClose();
				} else if (!isFailOnInit) {
					return false;
				}
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}

		} catch (Exception e) {
			System.err.println(e.getMessage());
		}

		return super.onClose();
	}

	/**
	 * consume unhandled trackball clicks
	 */
	protected boolean invokeAction(int action) {

		// An action 1 the superclass left unhandled is reported as consumed.
		boolean handled = super.invokeAction(action);

		if (!handled) {
			switch (action) {
			case 1: { // Trackball click.
				return true;
			}
			}
		}

		return handled;
	}

	/**
	 * Key events (Pause and play)
	 */
	protected boolean keyDown(int keycode, int time) {

		try {
			// Only key 4098 pressed while the player is STARTED pauses; a null player makes
			// getState throw, and the outer catch prints it.
			int key = Keypad.key(keycode);

			// Current state of the player
			int playerState = _player.getState();
			if (key == 4098 && playerState == Player.STARTED) {
				try {
					isActionDone = true;

					if (isPlayerStarted) {

						// Stopping runs through VideoPauseKeyStop; clearing isPlayerStarted makes
						// makeMenu list Play again.
						new VideoPauseKeyStop(this).start();

						isPlayerStarted = false;

						isPauseTime = true;

					}
				} catch (Exception pe) {
					UiApplication.getUiApplication().invokeLater(new VideoLoadError(this));

					mediaNotLoad = true;
					isPauseTime = false;

				}
			}
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
		// The key always reaches the superclass, even after a pause.
		return super.keyDown(keycode, time);
	}

	/**
	 * trackball events(Pause and play)
	 */
	protected boolean trackwheelClick(int status, int time) {
		// Current state of the player
		int playerState = _player != null ? _player.getState() : Player.CLOSED;
		if (_player != null) {
			if (playerState == Player.PREFETCHED || playerState == Player.REALIZED) {
				try {
					// Start playing player
					if (isPlayerStopped) {
						// The replay row is removed before resuming so that it no longer covers
						// the video.
						if (_replayRow != null) {
							delete(_replayRow);
							_replayRow = null;
						}
						isPlayerStopped = false;
						isPauseTime = false;

						new VideoTrackwheelResume(this).start();

					} else if (isEndOfMedia) {
						if (_replayRow != null) {
							delete(_replayRow);
							_replayRow = null;
						}
						isEndOfMedia = false;
						if (_player != null) {
							// The replay helper is started only while a player still exists.
							new VideoTrackwheelReplay(this).start();
						}

						isPauseTime = false;
						isPause = true;
					} else {
						new VideoTrackwheelStart(this).start();
						isPause = true;
					}
				} catch (Exception pe) {
					UiApplication.getUiApplication().invokeLater(new VideoLoadError(this));
					mediaNotLoad = true;
				}
			} else if (playerState == Player.STARTED) {

				try {
					isActionDone = true;

					if (isPlayerStarted) {
						// The stop runs through VideoTrackwheelStop, and isPauseTime marks the
						// paused period.
						new VideoTrackwheelStop(this).start();
						isPlayerStarted = true;
						isPauseTime = true;

					}
				} catch (Exception pe) {
					UiApplication.getUiApplication().invokeLater(new VideoLoadError(this));
					mediaNotLoad = true;

				}

			} else if (playerState == Player.CLOSED) {
				try {

					if (_replayRow != null) {
						delete(_replayRow);
						_replayRow = null;
					}

					// Close the player; a closed one refuses removePlayerListener and deallocate
					if (_player != null) {
						// Only close is called, since a closed player refuses removePlayerListener
						// and deallocate; both references are dropped.
						_player.close();
						_player = null;
						if (_videoControl != null) {
							_videoControl = null;
						}
					}
				} catch (Exception e) {
					UiApplication.getUiApplication().invokeLater(new VideoLoadError(this));
					mediaNotLoad = true;
				}
			}
		} else {
			// With no player, every click queues a new load error.
			UiApplication.getUiApplication().invokeLater(new VideoLoadError(this));
			mediaNotLoad = true;
		}
		// The click is always passed on to the superclass after handling.
		return super.trackwheelClick(status, time);
	}
}
