package ch.srg.dataProvider.integrationlayer.retromodel;

/**
 * Presentation modes; fromValue needs the exact constant name like "VIDEO_360", else throws
 * IllegalArgumentException.
 */
public enum Presentation {
    DEFAULT,
    VIDEO_360;

    public static Presentation fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
