package mobi.cyleren.blackberry.ads;

import java.util.TimerTask;

import net.rim.device.api.ui.UiApplication;

/**
 * The waiting screen's time-out: from now on its menu offers Skip or Exit. When the ad's page has
 * not loaded by then and the zone has a static ad, StaticAdOnTimeOut shows the static ad instead.
 */
class AdTimeOutTask extends TimerTask
{
  final CylerenAdManager manager;

  AdTimeOutTask(CylerenAdManager manager)
  {
    this.manager = manager;
  }

  public void run() {
    this.manager.setTimeOutFlag(true);
    if ((!this.manager.isAdLoadedOnScreen) && (this.manager.myBrowserField != null) && (this.manager.m_staticAdFileName != null)
      && (!this.manager.showAt.equalsIgnoreCase("mid")) && (!this.manager.isSkipedAd()) && (!this.manager.isStaticAdOnFailure)) {
      this.manager.isStaticAdOnFailure = true;
      UiApplication.getUiApplication().invokeLater(new StaticAdOnTimeOut(this));
      this.manager.showStaticAdScreen();
    }
  }
}
