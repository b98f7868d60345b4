package mobi.cyleren.blackberry.ads;

import java.io.InputStream;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.system.Application;
import net.rim.device.api.ui.Color;

class CylerenAdManager$4
  implements Runnable
{
  final CylerenAdManager$3 parent;

  CylerenAdManager$4(CylerenAdManager$3 parent)
  {
    this.parent = parent;
  }

  public void run() {
    InputStream is = null; String imageFileName = null; String responseData = null; String imagePath = null;

    if (this.parent.this$0.m_staticAdFileName.indexOf(".png") != -1) {
      String imageName = this.parent.this$0.m_staticAdFileName;
      String appendedSize = this.parent.this$0.getStaticAdSize();
      if (appendedSize != null) {
        String name = imageName.substring(0, imageName.indexOf(".png"));
        String imageType = imageName.substring(imageName.indexOf(".png"), imageName.length());
        imageFileName = name + "_" + appendedSize + imageType;

        // fall back to the unsized image when the sized variant is not bundled
        Class classs = Application.getApplication().getClass();
        is = classs.getResourceAsStream("/" + imageFileName);
        if (is == null)
          imageFileName = this.parent.this$0.m_staticAdFileName;
        CylerenAdManager.closeProbe(is);
      }
      else
        imageFileName = this.parent.this$0.m_staticAdFileName;
    }

    if (imageFileName != null) {
      Class classs = Application.getApplication().getClass();

      is = classs.getResourceAsStream("/" + imageFileName);
      if (is != null)
        imagePath = "local:///" + imageFileName;
      CylerenAdManager.closeProbe(is);
    }
    else
    {
      responseData = this.parent.this$0.readFile(this.parent.this$0.m_staticAdFileName);
    }

    if ((responseData == null) && (imagePath == null)) {
      this.parent.this$0.cylerenManagerDisplayError();
    } else {
      if (this.parent.this$0.myBrowserField != null) {
        this.parent.this$0.delete(this.parent.this$0.myBrowserField);
        this.parent.this$0.myBrowserField = null;
      }
      if (this.parent.this$0.staticBrowserField != null) {
        this.parent.this$0.delete(this.parent.this$0.staticBrowserField);
        this.parent.this$0.staticBrowserField = null;
      }
      this.parent.this$0.staticBrowserField = new BrowserField();
      this.parent.this$0.staticBrowserField.setBackground(Color.BLACK);
      this.parent.this$0.add(this.parent.this$0.staticBrowserField);

      if (imagePath == null)
        this.parent.this$0.staticBrowserField.displayContent(responseData, "");
      else
        this.parent.this$0.staticBrowserField.requestContent(imagePath);
    }
  }
}
