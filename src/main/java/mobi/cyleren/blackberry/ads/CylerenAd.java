/*
 * Holds an ad zone id and forwards show requests to a CylerenAdManager, either into a given screen
 * container or as an overlay.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.container.VerticalFieldManager;

public class CylerenAd {
	private CylerenAdManager m_sdkManager = null;

	protected String m_zoneId = null;

	public CylerenAd(CylerenAdManager p_manager) {
		if (p_manager != null)
			m_sdkManager = p_manager;
	}

	public void show(VerticalFieldManager p_screenUI) {
		m_sdkManager.showAd(p_screenUI, m_zoneId);
	}

	public void overlay() {
		m_sdkManager.overlayAd(m_zoneId);
	}


}
