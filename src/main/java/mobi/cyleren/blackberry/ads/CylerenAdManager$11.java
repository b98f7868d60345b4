package mobi.cyleren.blackberry.ads;

/**
 * Puts the banner of an ad that getAd fetched into the manager that CylerenAd.show was given.
 */
class CylerenAdManager$11
  implements Runnable
{
  final CylerenAdManager$8 this$2;

  CylerenAdManager$11(CylerenAdManager$8 listener)
  {
    this.this$2 = listener;
  }

  public void run() {
    CylerenAdManager manager = this.this$2.this$1.this$0;
    manager.bannerShowBrowserField = manager.myBrowserField;
    manager.m_ShowBannerScreen.add(manager.bannerShowBrowserField);
  }
}
