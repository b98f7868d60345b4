package mobi.cyleren.blackberry.ads;

/**
 * Puts the banner of an ad that getAd fetched into the manager that CylerenAd.show was given.
 */
class CylerenAdManager$11
  implements Runnable
{
  final CylerenAdManager$8 listener;

  CylerenAdManager$11(CylerenAdManager$8 listener)
  {
    this.listener = listener;
  }

  public void run() {
    CylerenAdManager manager = this.listener.setup.manager;
    manager.bannerShowBrowserField = manager.myBrowserField;
    manager.m_ShowBannerScreen.add(manager.bannerShowBrowserField);
  }
}
