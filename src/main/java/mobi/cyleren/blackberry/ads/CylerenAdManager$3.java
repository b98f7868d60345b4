package mobi.cyleren.blackberry.ads;

import java.util.TimerTask;

import net.rim.device.api.ui.UiApplication;

/**
 * The waiting screen's time-out: from now on its menu offers Skip or Exit. When the ad's page has
 * not loaded by then and the zone has a static ad, CylerenAdManager$4 shows the static ad instead.
 */
class CylerenAdManager$3 extends TimerTask
{
  final CylerenAdManager this$0;

  CylerenAdManager$3(CylerenAdManager manager)
  {
    this.this$0 = manager;
  }

  public void run() {
    this.this$0.setTimeOutFlag(true);
    if ((!this.this$0.isAdLoadedOnScreen) && (this.this$0.myBrowserField != null) && (this.this$0.m_staticAdFileName != null)
      && (!this.this$0.showAt.equalsIgnoreCase("mid")) && (!this.this$0.isSkipedAd()) && (!this.this$0.isStaticAdOnFailure)) {
      this.this$0.isStaticAdOnFailure = true;
      UiApplication.getUiApplication().invokeLater(new CylerenAdManager$4(this));
      this.this$0.showStaticAdScreen();
    }
  }
}
