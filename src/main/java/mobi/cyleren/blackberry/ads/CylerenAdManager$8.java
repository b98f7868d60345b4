package mobi.cyleren.blackberry.ads;

import net.rim.device.api.browser.field.ContentReadEvent;
import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.browser.field2.BrowserFieldListener;
import net.rim.device.api.script.ScriptEngine;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.UiApplication;

import org.w3c.dom.Document;

class CylerenAdManager$8 extends BrowserFieldListener
{
  final CylerenAdManager$7 this$1;
  private final CylerenAdManager blackberrySDK;

  CylerenAdManager$8(CylerenAdManager$7 task, CylerenAdManager blackberrySDK)
  {
    this.this$1 = task;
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
      this.this$1.this$0.isBrowserFieldCreated = true;
      if (this.this$1.this$0.isBrowserLoaded) {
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
    if ((!this.this$1.this$0.isBrowserLoaded) && (browserField != null) && (document != null) && (!this.this$1.this$0.isImpressionNotify))
    {
      if (!this.this$1.this$0.showAt.equalsIgnoreCase("inapp")) {
        if (this.this$1.this$0._waitingScreen != null) {
          UiApplication.getUiApplication().invokeLater(new Runnable()
          {
            public void run()
            {
              UiApplication.getUiApplication().popScreen(CylerenAdManager$8.this.this$1.this$0._waitingScreen);
            }
          });
        }
      }
      else if (this.this$1.this$0.showAt.equalsIgnoreCase("inapp")) {
        this.this$1.this$0.removeWaitingTextFrmBanner();
      }

      if ((this.this$1.this$0.impressionNotify != null) && (this.this$1.this$0.impressionNotify.length() > 1)) {
        this.this$1.this$0.makeHttpGetConnection(this.this$1.this$0.impressionNotify);
      }

      this.this$1.this$0.isBrowserFieldCreated = false;
      this.this$1.this$0.isAdLoadedOnScreen = true;
      this.this$1.this$0.isBrowserLoaded = true;
      this.this$1.this$0.isImpressionNotify = true;
      if (this.this$1.this$0.isGetDataCached) {
        this.this$1.this$0.isBrowserLoaded = false;
        this.this$1.this$0.isImpressionNotify = false;
      }

      if (this.this$1.this$0.showAt.equalsIgnoreCase("inapp")) {
        try {
          this.this$1.this$0.isBrowserLoaded = false;
          if (this.this$1.this$0.isRenderCalled)
          {
            if ((this.this$1.this$0.getZoneType() != null) && (!this.this$1.this$0.getZoneType().equalsIgnoreCase("Banner"))) {
              System.out.println("Warning: Zone type is not Banner");
            }
            UiApplication.getUiApplication().invokeAndWait(new CylerenAdManager$10(this));
          } else if ((this.this$1.this$0.m_ShowBannerScreen != null) && (this.this$1.this$0.isShowAdCalled) && (this.this$1.this$0.bannerShowBrowserField == null))
          {
            if ((this.this$1.this$0.getZoneType() != null) && (!this.this$1.this$0.getZoneType().equalsIgnoreCase("Banner"))) {
              System.out.println("Warning: Zone type is not Banner");
            }
            UiApplication.getUiApplication().invokeAndWait(new CylerenAdManager$11(this));
          }

          if ((this.this$1.this$0.isAutoRefresh()) && (!this.this$1.this$0.isGetDataCached)) {
            this.this$1.this$0.isImpressionNotify = false;
            this.this$1.this$0.setFirstRefreshBannerAd(true);

            if ((this.this$1.this$0.isFirstRefreshBannerAd()) && (!this.this$1.this$0.isTimerStart)) {
              this.this$1.this$0.timerCall();
            }
          }
        }
        catch (Exception e) {
          System.err.println(e.getMessage());
        }
      } else if ((CylerenAdManager.isCache) && (!this.this$1.this$0.showAt.equalsIgnoreCase("end")))
      {
        CylerenAdManager.isCacheRequested = true;
        this.this$1.this$0.connThread = new connectionThread(this.blackberrySDK);
        this.this$1.this$0.connThread.start();
      }
    }
    if (this.this$1.this$0.isGetDataCached) {
      try {
        this.this$1.this$0.removeGetAdDataFrmHash();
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
