/*
 * Shows a full-screen "Advertisement" waiting screen with a black background and an animated GIF,
 * and turns the user's menu choices and back-key presses into flag updates on a shared
 * CylerenAdManager. Which menu item appears, and what Escape does, depends on the manager's
 * show-at mode ("start", "mid", "in", "end" or "both") and its timeout and skipped flags. Skipping
 * sets three manager flags, then pops the active screen on a later event-thread pass. Exiting ends
 * the process with System.exit.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.system.GIFEncodedImage;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.ui.container.HorizontalFieldManager;
import net.rim.device.api.ui.container.MainScreen;
import net.rim.device.api.ui.decor.Background;
import net.rim.device.api.ui.decor.BackgroundFactory;

/**
 * This class is used to show animated gif screen when application starts  
 * loading ads. It also provides callback methods of keyboard and event listners
 *
 */
class PleaseWaitScreen extends MainScreen{
	/**
	 * Stays null when the constructor receives a null manager, yet makeMenu and both handlers call
	 * it without a check, so a manager must be supplied.
	 */
	CylerenAdManager m_sdkLib=null;
	public PleaseWaitScreen(String p_string,CylerenAdManager p_lib) {
		super(1153484454560268288L);
		try{
	        setTitle(new LabelField("Advertisement", 36L));
	        Manager manager = getMainManager();
	        final Background bgrd = BackgroundFactory.createSolidBackground(Color.BLACK);
	        manager.setBackground(bgrd);
	        if(p_lib!=null)
	        	m_sdkLib=p_lib;
	        HorizontalFieldManager hfm = new HorizontalFieldManager(2305843022098595840L);
	        // Loads the "cycle.agif" resource and casts it; any exception here or below is
	        // swallowed by the catch, so the screen can still show with only the title and
	        // background.
	        GIFEncodedImage ourAnimation = (GIFEncodedImage)GIFEncodedImage.getEncodedImageResource("cycle.agif");
	        AnimatedGIFField _ourAnimation = new AnimatedGIFField(ourAnimation,51539607552L);
	        hfm.add(_ourAnimation);
	        add(hfm);
		}catch (Exception e) {
		}
	}
	
	/******************************************
	 * based on show at parameter user has the
	 * option to select menu
	 *  
	 *****************************************/
	private MenuItem _skipMenu = new MenuItem("Skip Ad", 40, 40)
    {
        public void run()
        {
        	// These three setter calls, in this order, are the same skip sequence used in keyDown.
        	m_sdkLib.setSkipOnTimeOut(true);
         	m_sdkLib.setTimeOutFlag(false);
         	m_sdkLib.setSkipAd(true);
         	// Popping is deferred with invokeLater so it runs after the menu action returns; it
         	// removes whichever screen is active at that moment.
         	UiApplication.getUiApplication().invokeLater(new Runnable() {
				public void run() {
					UiApplication.getUiApplication().popScreen(UiApplication.getUiApplication().getActiveScreen());
				}
			});
        }
    };
    
    private MenuItem _exitMenu = new MenuItem("Exit", 40, 40)
    {
        public void run()
        {
              System.exit(0);
        }
    };
    
    protected void makeMenu(Menu menu, int instance) {
    	// Clears existing items so only the mode-dependent item plus the defaults from
    	// super.makeMenu appear.
    	menu.deleteAll();
    	// Example: mode "both" with timeout true and skipped false adds Skip Ad, while the same
    	// mode with skipped true adds Exit. With no timeout, neither item is added. Mode strings
    	// are compared ignoring case.
    	if((m_sdkLib.getShowAt().equalsIgnoreCase("start") && m_sdkLib.isTimeOut())
    	 ||(m_sdkLib.getShowAt().equalsIgnoreCase("both") && (!m_sdkLib.isSkipedAd() && m_sdkLib.isTimeOut()))
    	 ||(m_sdkLib.getShowAt().equalsIgnoreCase("mid") && m_sdkLib.isTimeOut()) 
    	 ||(m_sdkLib.getShowAt().equalsIgnoreCase("in") && m_sdkLib.isTimeOut())  
    	 ){
    		   menu.add(_skipMenu);
    	}else if ((m_sdkLib.getShowAt().equalsIgnoreCase("end") && m_sdkLib.isTimeOut())
    			||(m_sdkLib.getShowAt().equalsIgnoreCase("both") && (m_sdkLib.isSkipedAd() && m_sdkLib.isTimeOut()))
    			 ){
    		 menu.add(_exitMenu);
    	}
    	super.makeMenu(menu, instance);
    }
    
    /********************************************
     * on close of the screen user want 
     * to exit application
     *******************************************/
	public boolean onClose(){
		// Closing this screen ends the whole application rather than returning to a previous
		// screen.
		System.exit(0);
		return super.onClose();
	}	
    /***********************************
     * callback method to check for 
     * keyboard press events
     **********************************/

    protected boolean keyDown(int keycode, int time) {
    	try {
    		int key = Keypad.key(keycode);
			 // Only Escape is handled here; it is consumed by returning true, and every other key
			 // falls through to super.keyDown.
			 if(key == Keypad.KEY_ESCAPE){ //user pressed back button
				 // invokeAndWait runs the block on the event thread and blocks until it finishes.
				 UiApplication.getUiApplication().invokeAndWait(new Runnable() {
					
					public void run() {
							// Rules: skipped in "mid" skips again; skipped in any other mode
							// exits; not skipped in "end" exits; otherwise it skips. Example: mode
							// "start", not skipped, leads to the skip sequence and a pop.
							if(m_sdkLib.isSkipedAd()){
								if(m_sdkLib.getShowAt().equalsIgnoreCase("mid")){
					        		m_sdkLib.setSkipOnTimeOut(true);
					            	m_sdkLib.setTimeOutFlag(false);
					            	m_sdkLib.setSkipAd(true);
					            	UiApplication.getUiApplication().invokeLater(new Runnable() {
										public void run() {
											UiApplication.getUiApplication().popScreen(UiApplication.getUiApplication().getActiveScreen());
										}
									});
					        	}
					        	else{
					        		m_sdkLib.setSkipAd(false);
					        		System.exit(0);
					        	}
							} else if(!m_sdkLib.isSkipedAd()){
								if(m_sdkLib.getShowAt().equalsIgnoreCase("end")){
					        		m_sdkLib.setSkipAd(false);
					        		System.exit(0);
					        	}
					        	else{
					        		m_sdkLib.setSkipOnTimeOut(true);
					            	m_sdkLib.setTimeOutFlag(false);
					            	m_sdkLib.setSkipAd(true);
					            	UiApplication.getUiApplication().invokeLater(new Runnable() {
										public void run() {
											UiApplication.getUiApplication().popScreen(UiApplication.getUiApplication().getActiveScreen());
										}
									});
					        	}
							}
						
					}
				 });
		            return true;
		        }
			 }catch ( Exception e ) {
				 	
			 }
		return super.keyDown(keycode, time);
		
    }
 }
