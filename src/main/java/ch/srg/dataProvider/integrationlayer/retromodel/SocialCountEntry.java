/*
 * Pairs a social count key with its integer count; equal entries need the same key constant and
 * the same value, and hashCode mixes those same two parts.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public class SocialCountEntry {

	public SocialCountKey key;
	public int value;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SocialCountEntry)) return false;

		SocialCountEntry that = (SocialCountEntry) o;

		if (value != that.value) return false;
		return key == that.key;

	}

	public SocialCountKey getKey() {
		return key;
	}

	public int getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		int result = key != null ? key.hashCode() : 0;
		result = 31 * result + value;
		return result;
	}

	public void setKey(SocialCountKey key) {
		this.key = key;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
