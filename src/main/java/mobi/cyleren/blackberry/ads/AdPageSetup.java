/*
 * Builds the page that shows an ad, run on the event thread by loadAd. Each run makes a new
 * script-enabled browser field with an AdPageListener and the ad's script functions. It then shows
 * the server's markup there or, when loadAd passed no markup, a static ad bundled with the
 * application in a second browser field. Full-screen ads get the field added to the manager's own
 * screen, which is pushed once the markup is in; for banners it is not added here.
 */
package mobi.cyleren.blackberry.ads;

import java.io.InputStream;

import net.rim.device.api.browser.field2.BrowserField;
import net.rim.device.api.browser.field2.BrowserFieldConfig;
import net.rim.device.api.system.Application;
import net.rim.device.api.system.DeviceInfo;
import net.rim.device.api.ui.Color;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.component.LabelField;

class AdPageSetup
  implements Runnable
{
  final CylerenAdManager manager;
  private final String renderedData;
  private final CylerenAdManager blackberrySDK;

  AdPageSetup(CylerenAdManager manager, String renderedData, CylerenAdManager blackberrySDK)
  {
    this.manager = manager;
    this.renderedData = renderedData;
    this.blackberrySDK = blackberrySDK;
  }

  public void run()
  {
    try
    {
      if ((this.manager.getInventoryType() != null) && (!this.manager.getInventoryType().equalsIgnoreCase("Application")))
        System.out.println("Error: Inventory type is not valid");

      this.manager.user_agent = System.getProperty("browser.useragent");

      if (!this.manager.showAt.equalsIgnoreCase("inapp")) {
        this.manager.setTitle(new LabelField("Advertisement", 36L));
        String platformVersion = DeviceInfo.getSoftwareVersion();
        if (platformVersion.indexOf(".") != -1) {
          String osVersion = platformVersion.substring(0, platformVersion.indexOf("."));
          this.manager.m_platformVersion = Integer.parseInt(osVersion);
        }
      }
      BrowserFieldConfig config = new BrowserFieldConfig();

      config.setProperty("ALLOW_CS_XHR", Boolean.TRUE);
      config.setProperty("JAVASCRIPT_ENABLED", Boolean.TRUE);
      config.setProperty("USER_AGENT", this.manager.user_agent);
      config.setProperty("USER_SCALABLE", Boolean.FALSE);
      config.setProperty("JAVASCRIPT_TIMEOUT", Integer.valueOf(10000));
      // The listener and the script functions are attached before any content is given to the
      // field, so the first load events and script calls already reach them.
      this.manager.myBrowserField = new BrowserField(config);

      this.manager.myBrowserField.addListener(new AdPageListener(this, this.blackberrySDK));
      this.manager.extendJavaScript(this.manager.myBrowserField);
      if (!this.manager.showAt.equalsIgnoreCase("inapp")) {
        this.manager.add(this.manager.myBrowserField);
      }

      if ((!this.manager.showAt.equalsIgnoreCase("mid")) && (this.renderedData == null) && (this.manager.m_staticAdFileName != null))
      {
        InputStream is = null; String imageFileName = null; String responseData = null; String imagePath = null;

        // Set before any file is looked up, so AdTimeOutTask does not also start showing the
        // static ad.
        this.manager.isStaticAdOnFailure = true;

        if (this.manager.m_staticAdFileName.indexOf(".png") != -1) {
          String imageName = this.manager.m_staticAdFileName;
          // Prefers a variant sized for this screen: static.png on a 480x360 display becomes
          // static_480x360.png, and the plain name is kept when that variant is not bundled.
          String appendedSize = this.manager.getStaticAdSize();
          if (appendedSize != null) {
            String name = imageName.substring(0, imageName.indexOf(".png"));
            String imageType = imageName.substring(imageName.indexOf(".png"), imageName.length());
            imageFileName = name + "_" + appendedSize + imageType;

            // fall back to the unsized image when the sized variant is not bundled
            Class appClass = Application.getApplication().getClass();
            is = appClass.getResourceAsStream("/" + imageFileName);
            if (is == null)
              imageFileName = this.manager.m_staticAdFileName;
            CylerenAdManager.closeProbe(is);
          }
          else {
            imageFileName = this.manager.m_staticAdFileName;
          }
        }

        // A name without .png leaves imageFileName null, so the file is read as text or HTML, as
        // static.html would be.
        if (imageFileName != null) {
          Class appClass = Application.getApplication().getClass();

          is = appClass.getResourceAsStream("/" + imageFileName);
          if (is != null)
            imagePath = "local:///" + imageFileName;
          CylerenAdManager.closeProbe(is);
        }
        else
        {
          responseData = this.manager.readFile(this.manager.m_staticAdFileName);
        }

        if ((responseData == null) && (imagePath == null)) {
          this.manager.cylerenManagerDisplayError();
        } else {
          // The old static field is taken off the screen first, so the screen never holds two of
          // them.
          if (this.manager.staticBrowserField != null) {
            this.manager.delete(this.manager.staticBrowserField);
            this.manager.staticBrowserField = null;
          }
          this.manager.staticBrowserField = new BrowserField();
          this.manager.staticBrowserField.setBackground(Color.BLACK);

          this.manager.add(this.manager.staticBrowserField);
          if (imagePath == null)
            this.manager.staticBrowserField.displayContent(responseData, "");
          else
            this.manager.staticBrowserField.requestContent(imagePath);
        }
      }
      else if ((this.renderedData != null) && (this.renderedData.length() > 1)) {
        // A static ad left by an earlier run would otherwise stay on screen beside the new ad.
        if (this.manager.staticBrowserField != null) {
          this.manager.delete(this.manager.staticBrowserField);
          this.manager.staticBrowserField = null;
        }
        this.manager.myBrowserField.displayContent(this.renderedData, "");
        // Only displayAd and overlayAd set these flags; clearing them keeps a later run from
        // pushing the same screen a second time.
        if (((this.manager.isDisplayAdCalled) || (this.manager.isOverlayAdCalled)) && 
          (this.manager.m_BillboardScreen != null)) {
          this.manager.isDisplayAdCalled = false;
          this.manager.isOverlayAdCalled = false;
          UiApplication.getUiApplication().pushScreen(this.manager.m_BillboardScreen);
        }
      }
    }
    catch (Exception e)
    {
      // Any failure, such as a software version whose first part is not a number, ends in the
      // error display.
      System.err.println("Exception " + e.getMessage());
      this.manager.cylerenManagerDisplayError();
    }
  }
}
