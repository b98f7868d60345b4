/*
 * Handles the load events of the ad page in the browser field that AdPageSetup builds, and works
 * only through the flags and fields of the shared CylerenAdManager. On the first load of an ad it
 * removes the waiting screen or banner text, reports the impression and marks the ad as shown. For
 * banners it then hands the page to the banner update on the event thread and starts the refresh
 * timer once. For other ads it may start prefetching the next ad for the cache.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.browser.field.ContentReadEvent;
import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.browser.field2.BrowserFieldListener;
import net.rim.device.api.script.ScriptEngine;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.UiApplication;

import org.w3c.dom.Document;

class AdPageListener extends BrowserFieldListener
{
  final AdPageSetup setup;
  /**
   * loadAd passes the manager itself here, so this is the same object as setup.manager; it is
   * handed on to the prefetch thread.
   */
  private final CylerenAdManager blackberrySDK;

  AdPageListener(AdPageSetup setup, CylerenAdManager blackberrySDK)
  {
    this.setup = setup;
    this.blackberrySDK = blackberrySDK;
  }

  public void documentAborted(BrowserField browserField, Document document) throws Exception
  {
    super.documentAborted(browserField, document);
  }

  public void documentCreated(BrowserField browserField, ScriptEngine scriptEngine, Document document)
    throws Exception
  {
    if ((browserField != null) && (document != null)) {
      this.setup.manager.isBrowserFieldCreated = true;
      if (this.setup.manager.isBrowserLoaded) {
        browserField.setBackground(Color.WHITE);
      }
    }
    super.documentCreated(browserField, scriptEngine, document);
  }

  public void documentError(BrowserField browserField, Document document) throws Exception
  {
    super.documentError(browserField, document);
  }

  public void documentLoaded(BrowserField browserField, Document document) throws Exception {
    // Both guards are set below after the first load, so later loads of the same ad skip this
    // block until something clears them again.
    if ((!this.setup.manager.isBrowserLoaded) && (browserField != null) && (document != null) && (!this.setup.manager.isImpressionNotify))
    {
      if (!this.setup.manager.showAt.equalsIgnoreCase("inapp")) {
        if (this.setup.manager._waitingScreen != null) {
          UiApplication.getUiApplication().invokeLater(new Runnable()
          {
            public void run()
            {
              UiApplication.getUiApplication().popScreen(AdPageListener.this.setup.manager._waitingScreen);
            }
          });
        }
      }
      else if (this.setup.manager.showAt.equalsIgnoreCase("inapp")) {
        this.setup.manager.removeWaitingTextFrmBanner();
      }

      // An impression URL of one character or none counts as absent; the GET runs here, before any
      // flag below is set.
      if ((this.setup.manager.impressionNotify != null) && (this.setup.manager.impressionNotify.length() > 1)) {
        this.setup.manager.makeHttpGetConnection(this.setup.manager.impressionNotify);
      }

      this.setup.manager.isBrowserFieldCreated = false;
      // isAdLoadedOnScreen keeps AdTimeOutTask from swapping in the static ad once the page has
      // loaded.
      this.setup.manager.isAdLoadedOnScreen = true;
      this.setup.manager.isBrowserLoaded = true;
      this.setup.manager.isImpressionNotify = true;
      // Ads shown from getAd data clear the guards again, so the next showAd or overlayAd page is
      // handled and reported anew.
      if (this.setup.manager.isGetDataCached) {
        this.setup.manager.isBrowserLoaded = false;
        this.setup.manager.isImpressionNotify = false;
      }

      if (this.setup.manager.showAt.equalsIgnoreCase("inapp")) {
        try {
          this.setup.manager.isBrowserLoaded = false;
          if (this.setup.manager.isRenderCalled)
          {
            if ((this.setup.manager.getZoneType() != null) && (!this.setup.manager.getZoneType().equalsIgnoreCase("Banner"))) {
              System.out.println("Warning: Zone type is not Banner");
            }
            UiApplication.getUiApplication().invokeAndWait(new RenderedBannerUpdate(this));
          } else if ((this.setup.manager.m_ShowBannerScreen != null) && (this.setup.manager.isShowAdCalled) && (this.setup.manager.bannerShowBrowserField == null))
          {
            if ((this.setup.manager.getZoneType() != null) && (!this.setup.manager.getZoneType().equalsIgnoreCase("Banner"))) {
              System.out.println("Warning: Zone type is not Banner");
            }
            UiApplication.getUiApplication().invokeAndWait(new ShownBannerAdd(this));
          }

          // Clearing isImpressionNotify lets each refreshed banner report its own impression;
          // isTimerStart, set by timerCall, starts the timer only once, after which a fetch runs
          // every m_refreshRate seconds, every 30 s by default.
          if ((this.setup.manager.isAutoRefresh()) && (!this.setup.manager.isGetDataCached)) {
            this.setup.manager.isImpressionNotify = false;
            this.setup.manager.setFirstRefreshBannerAd(true);

            if ((this.setup.manager.isFirstRefreshBannerAd()) && (!this.setup.manager.isTimerStart)) {
              this.setup.manager.timerCall();
            }
          }
        }
        catch (Exception e) {
          System.err.println(e.getMessage());
        }
      } else if ((CylerenAdManager.isCache) && (!this.setup.manager.showAt.equalsIgnoreCase("end")))
      {
        // With isCacheRequested set, the next displayAd takes the zone's ad from m_cachedAds when
        // one is there instead of fetching it.
        CylerenAdManager.isCacheRequested = true;
        this.setup.manager.connThread = new connectionThread(this.blackberrySDK);
        this.setup.manager.connThread.start();
      }
    }
    if (this.setup.manager.isGetDataCached) {
      try {
        // Runs on every load of getAd data, not just the first; afterwards showAd and overlayAd do
        // nothing for this zone until getAd fetches it again.
        this.setup.manager.removeGetAdDataFrmHash();
      } catch (Exception e) {
        System.err.println("Exception " + e.getMessage());
      }

    }

    super.documentLoaded(browserField, document);
  }

  public void downloadProgress(BrowserField browserField, ContentReadEvent event) throws Exception {
    super.downloadProgress(browserField, event);
  }

  public void documentUnloading(BrowserField browserField, Document document) throws Exception {
    super.documentUnloading(browserField, document);
  }
}
