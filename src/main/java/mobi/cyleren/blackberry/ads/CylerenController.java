/*
 * Thin handle over a CylerenAdManager that passes refresh rate, zone changes and pause or resume
 * signals straight through to it.
 */
package mobi.cyleren.blackberry.ads;

public class CylerenController
{
	private CylerenAdManager m_sdkManager = null;
	
	public CylerenController( CylerenAdManager p_manager )
	{
		if( p_manager != null )
			m_sdkManager = p_manager;
	}
	
	public void setRefresh(int p_refreshRate)
	{
		m_sdkManager.setRefreshRate(p_refreshRate);
	}
	
	public void setZone(String p_zoneId)
	{
		// Zone ids that are null or at most one character long are ignored; for example "7" is
		// dropped and "12" is forwarded.
		if (p_zoneId != null && p_zoneId.length() > 1)
			m_sdkManager.setZoneId(p_zoneId);
	}
	
	public void pauseRefresh()
	{
		m_sdkManager.pauseAppCalled();
	}
	
	public void resumeRefresh()
	{
		m_sdkManager.resumeAppCalled();
	}
}
