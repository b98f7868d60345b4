/*
 * Shows an advertisement in a full-screen browser and lets the user leave it through a "Skip Ad"
 * or "Exit" button, matching menu items, or the Escape key. The constructor loads the click URL
 * into a browser field, then picks the button from the placement value held by the ad manager and
 * from its skip and static-ad flags. Each skip or exit action does one of three things: it hands
 * control back to the ad manager, exits the application, or, when the static-ad fields allow it,
 * swaps the live browser for a second browser showing a bundled image or file text. Every handler
 * reads and writes the same flags on the shared manager, so the order in which the user triggers
 * them decides what each later action does.
 */
package mobi.cyleren.blackberry.ads;

import java.io.InputStream;
import java.util.Hashtable;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.system.Application;
import net.rim.device.api.system.Characters;
import net.rim.device.api.system.DeviceInfo;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.ButtonField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.container.MainScreen;

//Screen class for the Interstital Ad display.
class InAppBrowserField extends MainScreen {

	// Instance of the CylerenAdManager class to access methods of the CylerenAdManager.
	CylerenAdManager m_sdkLib = null;
	/**
	 * Browser that shows the click URL; it is set to null once removed from the screen, and every
	 * handler checks for null before touching it.
	 */
	BrowserField openBrowser = null;
	/**
	 * Takes the place of openBrowser when a static ad is shown.
	 */
	BrowserField staticBrowserField = null;
	Hashtable m_hashData = null;
	int m_platformVersion;
	ButtonField skipBtn, exitBtn;
	/**
	 * Placement value from the ad manager, with "in" rewritten to "mid" by the constructor; it
	 * selects the button, the menu item and the Escape behaviour.
	 */
	String m_showAt = null;
	/**
	 * These three static-ad settings are compared as strings and must be non-null, "true" and
	 * "false" respectively before any static ad is loaded.
	 */
	String m_staticAd = null;
	String m_staticAdFileName = null;
	String m_staticAdOnlyOnFailure = null;
	/**
	 * Set true once static content has been handed to staticBrowserField; the exit and menu paths
	 * set it false when no content could be found.
	 */
	boolean isStaticAd = false;

	// Constructor for loading the click url value to the BrowserField
	public InAppBrowserField(CylerenAdManager sdkLib, String clickUrl) {
		super(1495335813775360L);
		try {
			setTitle(new LabelField("Advertisement", 36L));
			// Create the BrowserField.
			openBrowser = new BrowserField();

			// When sdkLib is null, m_sdkLib stays null and the getShowAt call below throws, so the
			// catch block runs and the screen keeps only its title.
			if (sdkLib != null) {
				m_sdkLib = sdkLib;
			}

			// Get showAt value from the CylerenAdManager class
			m_showAt = m_sdkLib.getShowAt();
			// Rewriting "in" as "mid" lets the later tests treat both placements alike.
			if(m_showAt.equalsIgnoreCase("in")){
				m_showAt = "mid";
			}

			// Get platform version
			String strPlatform = DeviceInfo.getPlatformVersion();
			String strVersion = "";
			// Only the text before the first dot is parsed; a non-numeric prefix throws
			// NumberFormatException, which skips adding the browser, loading the URL and creating
			// the button.
			if (strPlatform.indexOf(".") != -1) {
				strVersion = strPlatform
				.substring(0, strPlatform.indexOf("."));
				m_platformVersion = Integer.parseInt(strVersion);
			}

			// Adding BrowserField to Screen
			add(openBrowser);

			// Requesting URL
			openBrowser.requestContent(clickUrl);

			// Skip Ad or Exit button below the page
			createButton();

		} catch (Exception e) {
			// A failure anywhere in setup is only logged, leaving the screen partly built.
			System.err.println(e.getMessage());
		}
	}

	/**
	 * Adds at most one button. Worked through De Morgan, the first test is true for "start" or
	 * "mid" placement, for "both" before the ad is skipped, or while a static ad is on display.
	 * Otherwise an Exit button is added for "end", for "both" after a skip, or once the end static
	 * ad has been shown; any other state gets no button.
	 */
	private void createButton() {
		// Creation of the button as per the value of showAt parameter.
		if (!((!(m_showAt.equals("start"))
				&& !(m_showAt.equals("both") && !(m_sdkLib.isSkipedAd())) && !(m_showAt.equals("mid")))
				&& !(m_sdkLib.isStaticAdDisplay()))) {
			// Skip Ad Button created
			skipBtn = new ButtonField("Skip Ad", 8590000128L);
			add(skipBtn);
			skipBtn.setChangeListener(new FieldChangeListener() {

				// Marks the ad as skipped, then either queues the static ad or lets the manager
				// move past the ad.
				public void fieldChanged(Field field, int context) {
					skipBtn.setFocus();
					// Setting the skipped parameter true
					m_sdkLib.setSkipAd(true);

					// Static ad invoked on skip in inapp
					if (
							!m_showAt.equals("mid") 
							&& (m_staticAd != null)
							&& !m_sdkLib.isStaticAdDisplay()
							&& m_staticAd.equals("true")
							&& m_staticAdFileName != null
							&& m_staticAdOnlyOnFailure != null
							&& m_staticAdOnlyOnFailure
							.equals("false")
							&& !m_sdkLib.isStaticOnFailure()){
						// The flag is raised before the load is queued, so a second press fails
						// the test above and calls cylerenManagerSkipAd instead.
						m_sdkLib.setStaticAdDisplay(true);

						// The load is queued with invokeLater so the screen changes run after the
						// current event returns.
						UiApplication.getUiApplication().invokeLater(new Runnable() {
							public void run() {

								String completeFileName = null;
								String strResponseData = null;
								String localPath = null;

								// A ".png" name may have a size-specific variant. A name without
								// ".png" leaves completeFileName null and is read through readFile
								// as text instead.
								if(m_staticAdFileName.indexOf(".png") != -1){

									String fileName =m_staticAdFileName;
									String sizeText =m_sdkLib.getStaticAdSize();
									if(sizeText != null){
										String mainFileName = fileName.substring(0, fileName.indexOf(".png"));
										String fileType = fileName.substring(fileName.indexOf(".png"), fileName.length());
										// For example "banner.png" with size text "L" becomes
										// "banner_L.png"; everything from the first ".png" onward
										// is kept as the suffix.
										completeFileName = mainFileName + "_" + sizeText + fileType;

										Class cls = Application.getApplication().getClass();
										// The stream is opened only to test whether the sized
										// resource is bundled; if it is not, the plain file name
										// is used.
										InputStream iStrm = cls.getResourceAsStream("/" + completeFileName);
										if(iStrm == null){
											completeFileName = m_staticAdFileName;
										}
										// The probe stream goes to closeProbe whether or not the
										// resource was found.
										CylerenAdManager.closeProbe(iStrm);
									}
									else{
										completeFileName = m_staticAdFileName;
									}
								}

								if(completeFileName != null){
									Class cls = Application.getApplication().getClass();
									InputStream iStrm = cls.getResourceAsStream("/" + completeFileName);
									if(iStrm != null){
										localPath = "local:///"+completeFileName;
									}
									CylerenAdManager.closeProbe(iStrm);
								}else{
									strResponseData = m_sdkLib.readFile(m_staticAdFileName);
								}

								// Neither a bundled image nor file text was found, so the manager
								// shows its error and the click-URL browser stays in place.
								if( (strResponseData == null) &&  (localPath == null) ){
									m_sdkLib.cylerenManagerDisplayError();
								}
								else{

									if(openBrowser != null){
										// The click-URL browser is removed before the static one
										// is added, so only one browser field is on the screen.
										delete(openBrowser);
										openBrowser= null;
									}
									staticBrowserField = new BrowserField();
									staticBrowserField.setBackground(Color.BLACK);
									add(staticBrowserField);
									if(localPath != null){
										isStaticAd = true;
										staticBrowserField.requestContent(localPath);
									}else{
										isStaticAd = true;
										// File text is rendered directly with an empty base URL.
										staticBrowserField.displayContent(strResponseData,"");									
									}
								}
							}
						});
					}
					else{

						// Calls the cylerenManagerSkipAd() member method of
						// CylerenAdManager class
						m_sdkLib.cylerenManagerSkipAd();
					}
				}
			});
		} 
		// Exit Button created
		else if (m_showAt.equals("end")
				|| (m_showAt.equals("both") && m_sdkLib.isSkipedAd())
				|| m_sdkLib.isStaticAdOnEnd()) {

			exitBtn = new ButtonField("Exit", 8590000128L);
			add(exitBtn);
			exitBtn.setChangeListener(new FieldChangeListener() {

				// Clears the skip flag, then either loads the end static ad or ends the
				// application.
				public void fieldChanged(Field field, int context) {
					exitBtn.setFocus();

					// Setting the skipped parameter false
					m_sdkLib.setSkipAd(false);
					// Static ad invoked on exit in inapp
					if (!m_showAt.equals("mid") && (m_staticAd != null)
							&& !m_sdkLib.isStaticAdOnEnd()
							&& m_staticAd.equals("true")
							&& m_staticAdFileName != null
							&& m_staticAdOnlyOnFailure != null
							&& m_staticAdOnlyOnFailure
							.equals("false")
							&& !m_sdkLib.isStaticOnFailure()) {
						// Both flags are raised, so later Escape presses and menu builds treat the
						// screen as showing the end static ad, and a second Exit press falls
						// through to System.exit.
						m_sdkLib.setSkipAd(true);
						m_sdkLib.setStaticAdOnEnd(true);

						UiApplication.getUiApplication().invokeLater(new Runnable() {
							public void run() {
								String completeFileName = null;
								String strResponseData = null;
								String localPath = null;

								if (m_staticAdFileName.indexOf(".png") != -1) {
									String fileName = m_staticAdFileName;
									String sizeText = m_sdkLib.getStaticAdSize();
									if (sizeText != null) {
										String mainFileName = fileName.substring(0,
												fileName.indexOf(".png"));
										String fileType = fileName.substring(fileName
												.indexOf(".png"), fileName.length());
										completeFileName = mainFileName + "_" + sizeText
										+ fileType;

										Class cls = Application.getApplication()
										.getClass();
										InputStream iStrm = cls
										.getResourceAsStream("/"
												+ completeFileName);
										if (iStrm == null) {
											completeFileName = m_staticAdFileName;
										}
										CylerenAdManager.closeProbe(iStrm);
									} else {
										completeFileName = m_staticAdFileName;
									}
								}

								if (completeFileName != null) {
									Class cls = Application.getApplication().getClass();
									InputStream iStrm = cls
									.getResourceAsStream("/" + completeFileName);
									if (iStrm != null) {
										localPath = "local:///" + completeFileName;
									}
									CylerenAdManager.closeProbe(iStrm);
								} else {
									strResponseData = m_sdkLib.readFile(m_staticAdFileName);
								}

								if ((strResponseData == null)
										&& (localPath == null)) {
									// Unlike the skip button path, a failed load here also clears
									// isStaticAd.
									isStaticAd = false;
									m_sdkLib.cylerenManagerDisplayError();
								} else {
									if (openBrowser != null) {
										delete(openBrowser);
										openBrowser = null;
									}
									staticBrowserField = new BrowserField();
									staticBrowserField.setBackground(Color.BLACK);
									add(staticBrowserField);
									if (localPath != null) {
										isStaticAd = true;
										staticBrowserField.requestContent(localPath);
									} else {
										isStaticAd = true;
										staticBrowserField.displayContent(
												strResponseData, "");
									}
								}

							}
						});
					} else {
						// With no static ad to show, Exit closes the whole application.
						System.exit(0);
					}
				}
			});
		}
	}

	/**
	 * Handles Escape by key code; other keys go to the base screen. The branch taken depends, in
	 * this order, on the skip flag, the static-ad flags, the browser history and the placement.
	 */
	protected boolean keyDown(int keycode, int time) {
		int key = Keypad.key(keycode);
		if (key == Characters.ESCAPE) {
			try {
				// invokeAndWait runs the decision before returning, so true is returned only after
				// it completes without throwing.
				UiApplication.getUiApplication().invokeAndWait(new Runnable() {
					public void run() {
						if (m_sdkLib.isSkipedAd()) {
							// Leaving a static ad after a skip removes any remaining click-URL
							// browser, clears the static display flag and hands control to the
							// manager.
							if (m_sdkLib.isStaticAdDisplay()) {
								if(openBrowser != null){
									delete(openBrowser);
									openBrowser= null;
								}
								m_sdkLib.setSkipAd(true);
								m_sdkLib.setStaticAdDisplay(false);
								m_sdkLib.cylerenManagerSkipAd();
							}
							else if (openBrowser != null && openBrowser.getHistory().canGoBack()) {
								// Escape first walks back through pages opened inside the ad
								// before leaving it.
								openBrowser.getHistory().goBack();
							} else if (m_showAt.equals("mid")) {
								if(openBrowser != null){
									delete(openBrowser);
									openBrowser= null;
								}
								// The pop is queued to run after this key event finishes.
								UiApplication.getUiApplication().invokeLater(new Runnable() {

									public void run() {
										// getActiveScreen is read when the queued task runs, so it
										// pops whichever screen is on top at that moment.
										UiApplication.getUiApplication().popScreen(UiApplication.getUiApplication().getActiveScreen());
									}
								});
							}
							else if (m_showAt.equals("inapp")) {
								UiApplication.getUiApplication().invokeLater(new Runnable() {

									public void run() {
										UiApplication.getUiApplication().popScreen(UiApplication.getUiApplication().getActiveScreen());
									}
								});
							}
							else {
								// Any other placement after a skip ends the application.
								m_sdkLib.setSkipAd(false);
								System.exit(0);
							}
						} else {
							if (!m_sdkLib.isSkipedAd()) {
								// Once the end static ad has been shown, Escape exits at once;
								// System.exit does not return, so the checks below never run in
								// that case.
								if(m_sdkLib.isStaticAdOnEnd()){
									m_sdkLib.setSkipAd(false);
									System.exit(0);
								}
								if (openBrowser != null && openBrowser.getHistory().canGoBack()) {
									openBrowser.getHistory().goBack();
								} else if (m_showAt.equals("end")) {
									// With "end" placement and no history left, Escape ends the
									// application.
									m_sdkLib.setSkipAd(false);
									System.exit(0);
								} else {
									if(openBrowser != null){
										delete(openBrowser);
										openBrowser= null;
									}
									// Every other placement removes the browser and pops the
									// active screen later.
									UiApplication.getUiApplication().invokeLater(new Runnable() {

										public void run() {
											UiApplication.getUiApplication().popScreen(UiApplication.getUiApplication().getActiveScreen());
										}
									});
								}
							}
						}
					}
				});
				// Consumes the Escape so the base screen does not also handle it.
				return true;
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
		// Keys other than Escape, and an Escape whose handling threw, get the default behaviour.
		return super.keyDown(keycode, time);
	}

	public boolean onClose() {
		return super.onClose();
	}

	/**
	 * Escape by character follows keyDown, except that "mid" placement and the final fallback call
	 * cylerenManagerSkipAd instead of popping the screen, and there is no separate "inapp" branch.
	 */
	protected boolean keyChar(char key, int status, int time) {
		if (key == Characters.ESCAPE) {
			try {
				UiApplication.getUiApplication().invokeAndWait(new Runnable() {
					public void run() {
						if (m_sdkLib.isSkipedAd()) {
							if (m_sdkLib.isStaticAdDisplay()) {
								if(openBrowser != null){
									delete(openBrowser);
									openBrowser= null;
								}
								m_sdkLib.setSkipAd(true);
								m_sdkLib.setStaticAdDisplay(false);
								m_sdkLib.cylerenManagerSkipAd();
							}
							else if (openBrowser != null && openBrowser.getHistory().canGoBack()) {
								openBrowser.getHistory().goBack();
							} else if (m_showAt.equals("mid")) {
								if(openBrowser != null){
									delete(openBrowser);
									openBrowser= null;
								}
								m_sdkLib.setSkipAd(true);
								m_sdkLib.cylerenManagerSkipAd();
							}
							else {
								m_sdkLib.setSkipAd(false);
								System.exit(0);
							}
						} else {
							if (!m_sdkLib.isSkipedAd()) {
								if(m_sdkLib.isStaticAdOnEnd()){
									m_sdkLib.setSkipAd(false);
									System.exit(0);
								}
								if (openBrowser != null && openBrowser.getHistory().canGoBack()) {
									openBrowser.getHistory().goBack();
								} else if (m_showAt.equals("end")) {
									m_sdkLib.setSkipAd(false);
									System.exit(0);
								} else {
									if(openBrowser != null){
										delete(openBrowser);
										openBrowser= null;
									}
									m_sdkLib.setSkipAd(true);
									m_sdkLib.cylerenManagerSkipAd();
								}
							}
						}
					}
				});
				return true;
			} catch (Exception e) {
				System.err.println(e.getMessage());
			}
		}
		return super.keyChar(key, status, time);
	}

	protected boolean navigationClick(int status, int time) {
		return super.navigationClick(status, time);
	}

	/**
	 * Menu form of the Skip Ad button, with the same static-ad test and loader.
	 */
	private MenuItem _skipMenuItem = new MenuItem("Skip Ad", 40, 40) {
		public void run() {

			// Setting the skipped parameter true
			m_sdkLib.setSkipAd(true);

			// Static ad invoked on skip in inapp
			if (!m_showAt.equals("mid") && (m_staticAd != null)
					&& !m_sdkLib.isStaticAdDisplay()
					&& m_staticAd.equals("true")
					&& m_staticAdFileName != null
					&& m_staticAdOnlyOnFailure != null
					&& m_staticAdOnlyOnFailure.equals("false")
					&& !m_sdkLib.isStaticOnFailure()) {
				m_sdkLib.setStaticAdDisplay(true);

				UiApplication.getUiApplication().invokeLater(new Runnable() {
					public void run() {
						String completeFileName = null;
						String strResponseData = null;
						String localPath = null;

						if (m_staticAdFileName.indexOf(".png") != -1) {
							String fileName = m_staticAdFileName;
							String sizeText = m_sdkLib.getStaticAdSize();
							if (sizeText != null) {
								String mainFileName = fileName.substring(0,
										fileName.indexOf(".png"));
								String fileType = fileName.substring(fileName
										.indexOf(".png"), fileName.length());
								completeFileName = mainFileName + "_" + sizeText
								+ fileType;

								Class cls = Application.getApplication()
								.getClass();
								InputStream iStrm = cls
								.getResourceAsStream("/"
										+ completeFileName);
								if (iStrm == null) {
									completeFileName = m_staticAdFileName;
								}
								CylerenAdManager.closeProbe(iStrm);
							} else {
								completeFileName = m_staticAdFileName;
							}
						}

						if (completeFileName != null) {
							Class cls = Application.getApplication().getClass();
							InputStream iStrm = cls
							.getResourceAsStream("/" + completeFileName);
							if (iStrm != null) {
								localPath = "local:///" + completeFileName;
							}
							CylerenAdManager.closeProbe(iStrm);
						} else {
							strResponseData = m_sdkLib.readFile(m_staticAdFileName);
						}

						if ((strResponseData == null)
								&& (localPath == null)) {
							isStaticAd = false;
							m_sdkLib.cylerenManagerDisplayError();
						} else {
							if (openBrowser != null) {
								delete(openBrowser);
								openBrowser = null;
							}
							staticBrowserField = new BrowserField();
							staticBrowserField.setBackground(Color.BLACK);
							add(staticBrowserField);
							if (localPath != null) {
								isStaticAd = true;
								staticBrowserField.requestContent(localPath);
							} else {
								isStaticAd = true;
								staticBrowserField.displayContent(
										strResponseData, "");
							}
						}

					}
				});
			} else {
				// Outside "inapp" placement the ad screen is popped synchronously before the
				// manager is told the ad was skipped.
				if(!m_showAt.equals("inapp")){
					UiApplication.getUiApplication().invokeAndWait(new Runnable() {

						public void run() {
							UiApplication.getUiApplication().popScreen(UiApplication.getUiApplication().getActiveScreen());
						}
					});
				}
				m_sdkLib.cylerenManagerSkipAd();
			}
		}
	};

	/**
	 * Menu form of the Exit button, with the same flags, loader and System.exit fallback.
	 */
	private MenuItem _exitMenuItem = new MenuItem("Exit", 40, 40) {
		public void run() {

			// Setting the skipped parameter false

			m_sdkLib.setSkipAd(false);
			// Static ad invoked on exit in inapp
			if (!m_showAt.equals("mid") && (m_staticAd != null)
					&& !m_sdkLib.isStaticAdOnEnd()
					&& m_staticAd.equals("true")
					&& m_staticAdFileName != null
					&& m_staticAdOnlyOnFailure != null
					&& m_staticAdOnlyOnFailure
					.equals("false")
					&& !m_sdkLib.isStaticOnFailure()) {
				m_sdkLib.setSkipAd(true);
				m_sdkLib.setStaticAdOnEnd(true);

				UiApplication.getUiApplication().invokeLater(new Runnable() {
					public void run() {
						String completeFileName = null;
						String strResponseData = null;
						String localPath = null;

						if (m_staticAdFileName.indexOf(".png") != -1) {
							String fileName = m_staticAdFileName;
							String sizeText = m_sdkLib.getStaticAdSize();
							if (sizeText != null) {
								String mainFileName = fileName.substring(0,
										fileName.indexOf(".png"));
								String fileType = fileName.substring(fileName
										.indexOf(".png"), fileName.length());
								completeFileName = mainFileName + "_" + sizeText
								+ fileType;

								Class cls = Application.getApplication()
								.getClass();
								InputStream iStrm = cls
								.getResourceAsStream("/"
										+ completeFileName);
								if (iStrm == null) {
									completeFileName = m_staticAdFileName;
								}
								CylerenAdManager.closeProbe(iStrm);
							} else {
								completeFileName = m_staticAdFileName;
							}
						}

						if (completeFileName != null) {
							Class cls = Application.getApplication().getClass();
							InputStream iStrm = cls
							.getResourceAsStream("/" + completeFileName);
							if (iStrm != null) {
								localPath = "local:///" + completeFileName;
							}
							CylerenAdManager.closeProbe(iStrm);
						} else {
							strResponseData = m_sdkLib.readFile(m_staticAdFileName);
						}

						if ((strResponseData == null)
								&& (localPath == null)) {
							isStaticAd = false;
							m_sdkLib.cylerenManagerDisplayError();
						} else {
							if (openBrowser != null) {
								delete(openBrowser);
								openBrowser = null;
							}
							staticBrowserField = new BrowserField();
							staticBrowserField.setBackground(Color.BLACK);
							add(staticBrowserField);
							if (localPath != null) {
								isStaticAd = true;
								staticBrowserField.requestContent(localPath);
							} else {
								isStaticAd = true;
								staticBrowserField.displayContent(
										strResponseData, "");
							}
						}

					}
				});
			} else {
				System.exit(0);
			}
		}
	};

	/**
	 * Rebuilds the menu each time it opens and offers at most one of the two items.
	 */
	protected void makeMenu(Menu menu, int instance) {

		// Clearing first drops any items added before this call, so only the item chosen below
		// comes ahead of the base screen's own entries.
		menu.deleteAll();
		// True for "start", "mid" or "in" placement, for "both" before a skip, or while a static
		// ad is showing that is not the end static ad. Unlike createButton, an end static ad on
		// display does not bring back the skip choice.
		if (!((!(m_showAt.equals("start"))
				&& !(m_showAt.equals("both") && !(m_sdkLib.isSkipedAd())) && !(m_showAt.equals("mid"))
				&& !(m_showAt.equals("in")))
				&& (!(m_sdkLib.isStaticAdDisplay()) || m_sdkLib.isStaticAdOnEnd()))) {
			menu.add(_skipMenuItem);

		} else if (m_showAt.equals("end")
				|| (m_showAt.equals("both") && m_sdkLib.isSkipedAd())
				|| m_sdkLib.isStaticAdOnEnd()) {

			// The Exit item appears for "end", for "both" after a skip, or after the end static
			// ad.
			menu.add(_exitMenuItem);

		}
		// The base screen then adds its own entries.
		super.makeMenu(menu, instance);
	}
}
