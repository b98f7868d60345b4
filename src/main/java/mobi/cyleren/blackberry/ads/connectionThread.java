package mobi.cyleren.blackberry.ads;

/**
 * Fetches the next ad of the manager's zone into the cache, so that the next displayAd of the
 * zone shows it without a new request.
 */
class connectionThread extends Thread {
	final CylerenAdManager manager;

	connectionThread(CylerenAdManager manager) {
		this.manager = manager;
	}

	public void run() {
		try {
			String[] answer = manager.requestAd(manager.m_zoneId);
			if (answer[0].length() > 1)
				CylerenAdManager.m_cachedAds.put(manager.m_zoneId, answer);
		} catch (Exception e) {
			System.err.println("Exception " + e.getMessage());
		}
	}
}
