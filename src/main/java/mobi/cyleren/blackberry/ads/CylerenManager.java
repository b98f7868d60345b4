/*
 * Process-wide singleton holding ad-request settings: targeting fields, partner and store-front
 * ids, test mode, caching and refresh rate. Callers set values through getInstance, then each
 * displayAd, renderAd or getAd call copies the current values into a fresh CylerenAdManager and
 * hands the request to it. Later setter calls therefore affect only later requests. The three
 * entry points differ in how they treat caching, refresh and showAt, and each catches every
 * exception instead of propagating it.
 */
package mobi.cyleren.blackberry.ads;

import net.rim.device.api.ui.container.VerticalFieldManager;

public class CylerenManager {
	private String zoneId = null;
	private boolean cacheNextAd = true;
	private int refreshRate = 60;

	/**
	 * Records whether setRefreshRate was ever called, so renderAd passes a rate only when one was
	 * chosen; otherwise renderAd leaves the new manager's rate unset and the field's 60 is never
	 * used.
	 */
	boolean isSetRefreshRate = false;

	private int testMode = 0;

	private String showAt = null;
	private String partnerid = null;
	private String storeFrontId = null;
	private String partnerId = null;

	private String birthDate = null;
	private String age = null;
	private String gender = null;
	private String city = null;
	private String country = null;
	private String email = null;

	private static CylerenManager instance = null;

	private CylerenManager() {
       }

	/**
	 * Lazily creates the single instance under a class lock; the outer null test skips locking
	 * once the instance exists, and the inner test stops two racing first calls from both
	 * constructing one.
	 */
	public static CylerenManager getInstance() {
		if (instance == null) {
			synchronized (CylerenManager.class) {
				if (instance == null) {
					instance = new CylerenManager();
				}
			}
		}

		return instance;
	}

	public void setCaching(boolean cacheNextAd) {
		this.cacheNextAd = cacheNextAd;
	}

	private boolean getCaching() {
		return this.cacheNextAd;
	}

	private String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	private String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	private String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	private String getShowAt() {
		return showAt;
	}

	private String getZoneId() {
		return zoneId;
	}

	private String getPartnerid() {
		return partnerid;
	}

	private int getTestMode() {
		return testMode;
	}

	private String getStoreFrontId() {
		return storeFrontId;
	}

	private int getRefreshRate() {
		return this.refreshRate;
	}

	public void setShowAt(String showAt) {
		this.showAt = showAt;
	}

	public void setTestMode(int testMode) {
		this.testMode = testMode;
	}

	/**
	 * Writes partnerid, the field that getPartnerid reads when building each request.
	 */
	public void setPartnerId(String partnerId) {
		this.partnerid = partnerId;
	}

	public void setStoreFrontId(String storeFrontId) {
		this.storeFrontId = storeFrontId;
	}

	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;

		this.isSetRefreshRate = true;
	}

	private String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	private String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	private String getEmail() {
		return email;
	}

	/**
	 * Each call builds a new CylerenAdManager from the current settings. The refresh rate is not
	 * copied, and any exception is printed and swallowed.
	 */
	public void displayAd(String zoneId) {
		try {
			CylerenAdManager vManager = new CylerenAdManager();
			vManager.setShowAt(getShowAt());
			vManager.setAge(getAge());
			vManager.setCaching(getCaching());
			vManager.setCity(getCity());
			vManager.setCountry(getCountry());
			vManager.setDob(getBirthDate());
			vManager.setEmail(getEmail());
			vManager.setGender(getGender());
			vManager.setPartnerId(getPartnerid());
			vManager.setStoreFrontId(getStoreFrontId());
			vManager.setTestMode(getTestMode());

			vManager.displayAd(zoneId);
		} catch (NumberFormatException e) {
			System.err.println(e.getMessage());
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}

	/**
	 * Unlike displayAd, this always turns caching off and copies the refresh rate only when one
	 * was set. It returns the controller from CylerenAdManager.renderAd, or null after any
	 * exception, so callers must check for null before using the result.
	 */
	public CylerenController renderAd(String zoneId,
			VerticalFieldManager p_AppScreen) {
		try {

			CylerenAdManager vManager = new CylerenAdManager();
			vManager.setShowAt(getShowAt());
			vManager.setAge(getAge());
			vManager.setCaching(false);
			vManager.setCity(getCity());
			vManager.setCountry(getCountry());
			vManager.setDob(getBirthDate());
			vManager.setEmail(getEmail());
			vManager.setGender(getGender());
			vManager.setPartnerId(getPartnerid());
			vManager.setStoreFrontId(getStoreFrontId());
			vManager.setTestMode(getTestMode());

			// For example, with no earlier setRefreshRate call the default of 60 is not copied to
			// the new manager.
			if (isSetRefreshRate)
				vManager.setRefreshRate(getRefreshRate());

			return vManager.renderAd(zoneId, p_AppScreen);
		} catch (NumberFormatException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Results arrive only through p_interface. A null zoneId skips the request without any
	 * callback, and an exception is printed without any callback either.
	 */
	public void getAd(String zoneId, CylerenManagerInterface p_interface) {
		try {

			if (zoneId != null) {
				CylerenAdManager vManager = new CylerenAdManager();
				// A fixed "in" replaces whatever showAt value was stored, for this path only.
				vManager.setShowAt("in");
				vManager.setAge(getAge());
				vManager.setCaching(false);
				vManager.setCity(getCity());
				vManager.setCountry(getCountry());
				vManager.setDob(getBirthDate());
				vManager.setEmail(getEmail());
				vManager.setGender(getGender());
				vManager.setPartnerId(getPartnerid());
				vManager.setStoreFrontId(getStoreFrontId());
				vManager.setTestMode(getTestMode());
				
				// Auto refresh is off, so each getAd call asks for a single ad.
				vManager.setAutoRefresh(false);

				vManager.getAd(zoneId, p_interface);
			}

		} catch (NumberFormatException e) {
			System.err.println(e.getMessage());
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}

}
