package mobi.cyleren.blackberry.ads;

/**
 * Puts the loaded banner into the manager that renderAd was given, in place of the banner before.
 */
class RenderedBannerUpdate
  implements Runnable
{
  final AdPageListener listener;

  RenderedBannerUpdate(AdPageListener listener)
  {
    this.listener = listener;
  }

  public void run() {
    CylerenAdManager manager = this.listener.setup.manager;
    if (manager.bannerBrowserField != null)
      manager.m_RenderScreen.replace(manager.bannerBrowserField, manager.myBrowserField);
    else
      manager.m_RenderScreen.add(manager.myBrowserField);
    manager.bannerBrowserField = manager.myBrowserField;
  }
}
