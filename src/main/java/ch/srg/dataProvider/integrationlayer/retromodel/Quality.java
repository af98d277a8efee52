/*
 * Quality levels converted to and from strings by exact, case-sensitive constant name; unknown
 * names throw IllegalArgumentException.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum Quality {
    SD,
    HD,
    HQ;

    public static Quality fromValue(String v) {
        return valueOf(Quality.class, v);
    }

    public String value() {
        return name();
    }

}
