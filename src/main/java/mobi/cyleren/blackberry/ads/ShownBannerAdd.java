package mobi.cyleren.blackberry.ads;

/**
 * Puts the banner of an ad that getAd fetched into the manager that CylerenAd.show was given.
 */
class ShownBannerAdd
  implements Runnable
{
  final AdPageListener listener;

  ShownBannerAdd(AdPageListener listener)
  {
    this.listener = listener;
  }

  public void run() {
    CylerenAdManager manager = this.listener.setup.manager;
    manager.bannerShowBrowserField = manager.myBrowserField;
    manager.m_ShowBannerScreen.add(manager.bannerShowBrowserField);
  }
}
