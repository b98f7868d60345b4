package mobi.cyleren.blackberry.ads;

/**
 * Callbacks passed to CylerenManager.getAd; none fire when the zone id is null.
 */
public interface CylerenManagerInterface
{
	public void onNoFill();
	public void onSuccess(CylerenAd displayAd);
	public void onFailure();
}
