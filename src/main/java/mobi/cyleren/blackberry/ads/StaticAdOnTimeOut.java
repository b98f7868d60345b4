package mobi.cyleren.blackberry.ads;

import java.io.InputStream;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.system.Application;
import net.rim.device.api.ui.Color;

class StaticAdOnTimeOut
  implements Runnable
{
  final AdTimeOutTask parent;

  StaticAdOnTimeOut(AdTimeOutTask parent)
  {
    this.parent = parent;
  }

  public void run() {
    InputStream is = null; String imageFileName = null; String responseData = null; String imagePath = null;

    // Names without .png leave imageFileName null and take the readFile branch.
    if (this.parent.manager.m_staticAdFileName.indexOf(".png") != -1) {
      String imageName = this.parent.manager.m_staticAdFileName;
      String appendedSize = this.parent.manager.getStaticAdSize();
      if (appendedSize != null) {
        String name = imageName.substring(0, imageName.indexOf(".png"));
        String imageType = imageName.substring(imageName.indexOf(".png"), imageName.length());
        // The size goes before the first ".png". For example, ad.png with size "big" gives
        // ad_big.png.
        imageFileName = name + "_" + appendedSize + imageType;

        // fall back to the unsized image when the sized variant is not bundled
        Class appClass = Application.getApplication().getClass();
        is = appClass.getResourceAsStream("/" + imageFileName);
        if (is == null)
          imageFileName = this.parent.manager.m_staticAdFileName;
        CylerenAdManager.closeProbe(is);
      }
      else
        imageFileName = this.parent.manager.m_staticAdFileName;
    }

    if (imageFileName != null) {
      Class appClass = Application.getApplication().getClass();

      is = appClass.getResourceAsStream("/" + imageFileName);
      // The stream only checks that the resource exists. If it is missing, imagePath stays null
      // and the error path runs.
      if (is != null)
        imagePath = "local:///" + imageFileName;
      CylerenAdManager.closeProbe(is);
    }
    else
    {
      // readFile may return null, which also leads to the error path.
      responseData = this.parent.manager.readFile(this.parent.manager.m_staticAdFileName);
    }

    if ((responseData == null) && (imagePath == null)) {
      this.parent.manager.cylerenManagerDisplayError();
    } else {
      // Both old fields are removed first, so only the new static field remains of them.
      if (this.parent.manager.myBrowserField != null) {
        this.parent.manager.delete(this.parent.manager.myBrowserField);
        this.parent.manager.myBrowserField = null;
      }
      if (this.parent.manager.staticBrowserField != null) {
        this.parent.manager.delete(this.parent.manager.staticBrowserField);
        this.parent.manager.staticBrowserField = null;
      }
      this.parent.manager.staticBrowserField = new BrowserField();
      this.parent.manager.staticBrowserField.setBackground(Color.BLACK);
      this.parent.manager.add(this.parent.manager.staticBrowserField);

      // Text is shown with an empty base URL, while an image is requested from its local URL.
      if (imagePath == null)
        this.parent.manager.staticBrowserField.displayContent(responseData, "");
      else
        this.parent.manager.staticBrowserField.requestContent(imagePath);
    }
  }
}
