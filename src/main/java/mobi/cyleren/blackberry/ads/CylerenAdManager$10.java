package mobi.cyleren.blackberry.ads;

/**
 * Puts the loaded banner into the manager that renderAd was given, in place of the banner before.
 */
class CylerenAdManager$10
  implements Runnable
{
  final CylerenAdManager$8 this$2;

  CylerenAdManager$10(CylerenAdManager$8 listener)
  {
    this.this$2 = listener;
  }

  public void run() {
    CylerenAdManager manager = this.this$2.this$1.this$0;
    if (manager.bannerBrowserField != null)
      manager.m_RenderScreen.replace(manager.bannerBrowserField, manager.myBrowserField);
    else
      manager.m_RenderScreen.add(manager.myBrowserField);
    manager.bannerBrowserField = manager.myBrowserField;
  }
}
