/*
 * Recommendation sources, mapped to and from strings by exact constant name; fromValue throws
 * IllegalArgumentException on unknown names.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum Referrer {
    EDITOR,
    TRENDING,
    RECOMMENDATION;

    public static Referrer fromValue(String v) {
        return valueOf(Referrer.class, v);
    }

    public String value() {
        return name();
    }
}
