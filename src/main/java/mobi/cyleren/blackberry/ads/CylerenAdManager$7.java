package mobi.cyleren.blackberry.ads;

import java.io.InputStream;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.browser.field2.BrowserFieldConfig;
import net.rim.device.api.system.Application;
import net.rim.device.api.system.DeviceInfo;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.LabelField;

class CylerenAdManager$7
  implements Runnable
{
  final CylerenAdManager this$0;
  private final String renderedData;
  private final CylerenAdManager blackberrySDK;

  CylerenAdManager$7(CylerenAdManager paramCylerenAdManager1, String paramString, CylerenAdManager paramCylerenAdManager2)
  {
    this.this$0 = paramCylerenAdManager1;
    this.renderedData = paramString;
    this.blackberrySDK = paramCylerenAdManager2;
  }

  public void run()
  {
    try
    {
      if ((this.this$0.getInventoryType() != null) && (!this.this$0.getInventoryType().equalsIgnoreCase("Application")))
        System.out.println("Error: Inventory type is not valid");

      this.this$0.user_agent = System.getProperty("browser.useragent");

      if (!this.this$0.showAt.equalsIgnoreCase("inapp")) {
        this.this$0.setTitle(new LabelField("Advertisement", 36L));
        String platformVersion = DeviceInfo.getSoftwareVersion();
        if (platformVersion.indexOf(".") != -1) {
          String osVersion = platformVersion.substring(0, platformVersion.indexOf("."));
          this.this$0.m_platformVersion = Integer.parseInt(osVersion);
        }
      }
      BrowserFieldConfig config = new BrowserFieldConfig();

      config.setProperty("ALLOW_CS_XHR", Boolean.TRUE);
      config.setProperty("JAVASCRIPT_ENABLED", Boolean.TRUE);
      config.setProperty("USER_AGENT", this.this$0.user_agent);
      config.setProperty("USER_SCALABLE", Boolean.FALSE);
      config.setProperty("JAVASCRIPT_TIMEOUT", Integer.valueOf(10000));
      this.this$0.myBrowserField = new BrowserField(config);

      this.this$0.myBrowserField.addListener(new CylerenAdManager$8(this, this.blackberrySDK));
      this.this$0.extendJavaScript(this.this$0.myBrowserField);
      if (!this.this$0.showAt.equalsIgnoreCase("inapp")) {
        this.this$0.add(this.this$0.myBrowserField);
      }

      if ((!this.this$0.showAt.equalsIgnoreCase("mid")) && (this.renderedData == null) && (this.this$0.m_staticAdFileName != null))
      {
        InputStream is = null; String imageFileName = null; String responseData = null; String imagePath = null;

        this.this$0.isStaticAdOnFailure = true;

        if (this.this$0.m_staticAdFileName.indexOf(".png") != -1) {
          String imageName = this.this$0.m_staticAdFileName;
          String appendedSize = this.this$0.getStaticAdSize();
          if (appendedSize != null) {
            String name = imageName.substring(0, imageName.indexOf(".png"));
            String imageType = imageName.substring(imageName.indexOf(".png"), imageName.length());
            imageFileName = name + "_" + appendedSize + imageType;

            // fall back to the unsized image when the sized variant is not bundled
            Class classs = Application.getApplication().getClass();
            is = classs.getResourceAsStream("/" + imageFileName);
            if (is == null)
              imageFileName = this.this$0.m_staticAdFileName;
            CylerenAdManager.closeProbe(is);
          }
          else {
            imageFileName = this.this$0.m_staticAdFileName;
          }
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
          responseData = this.this$0.readFile(this.this$0.m_staticAdFileName);
        }

        if ((responseData == null) && (imagePath == null)) {
          this.this$0.cylerenManagerDisplayError();
        } else {
          if (this.this$0.staticBrowserField != null) {
            this.this$0.delete(this.this$0.staticBrowserField);
            this.this$0.staticBrowserField = null;
          }
          this.this$0.staticBrowserField = new BrowserField();
          this.this$0.staticBrowserField.setBackground(Color.BLACK);

          this.this$0.add(this.this$0.staticBrowserField);
          if (imagePath == null)
            this.this$0.staticBrowserField.displayContent(responseData, "");
          else
            this.this$0.staticBrowserField.requestContent(imagePath);
        }
      }
      else if ((this.renderedData != null) && (this.renderedData.length() > 1)) {
        if (this.this$0.staticBrowserField != null) {
          this.this$0.delete(this.this$0.staticBrowserField);
          this.this$0.staticBrowserField = null;
        }
        this.this$0.myBrowserField.displayContent(this.renderedData, "");
        if (((this.this$0.isDisplayAdCalled) || (this.this$0.isOverlayAdCalled)) && 
          (this.this$0.m_BillboardScreen != null)) {
          this.this$0.isDisplayAdCalled = false;
          this.this$0.isOverlayAdCalled = false;
          UiApplication.getUiApplication().pushScreen(this.this$0.m_BillboardScreen);
        }
      }
    }
    catch (Exception e)
    {
      System.err.println("Exception " + e.getMessage());
      this.this$0.cylerenManagerDisplayError();
    }
  }
}
