/*
 * Maps each social count kind to the string used for it in data, and back again.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum SocialCountKey {
	SRG_VIEW("srgView"),
	SRG_LIKE("srgLike"),
	FB_SHARE("fbShare"),
	GOOGLE_SHARE("googleShare"),
	TWITTER_SHARE("twitterShare"),
	WHATS_APP_SHARE("whatsAppShare");
	
	private final String value;

	private SocialCountKey(String value) {
		this.value = value;
	}

	/**
	 * Scans all constants for an exact, case-sensitive match; an unknown or null string throws
	 * IllegalArgumentException carrying that string.
	 */
	public static SocialCountKey fromValue(String value) {
		for (SocialCountKey socialCountKey : SocialCountKey.values()) {
			if (socialCountKey.value.equals(value)) {
				return socialCountKey;
			}
		}

		throw new IllegalArgumentException(value);
	}

	public String value() {
		return this.value;
	}
}
