/*
 * Maps author type strings to enum constants, each carrying a short text label, through the
 * Companion's forString lookup.
 */
package ch.dorbero.android.model;

public enum AuthorType {
    SWISS_INFO_USER("dorberoUser", "SWI"),
    COMMUNITY_USER("communityUser", "COM"),
    UNKNOWN("unkown", "");

    public static final Companion Companion = new Companion();

    private final String typeString;
    private final String textRepresentation;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Exact, case-sensitive match on each constant's type string; any other value falls back
         * to SWISS_INFO_USER, not UNKNOWN. A null type throws NullPointerException.
         */
        public final AuthorType forString(String type) {
            if (type.equals(SWISS_INFO_USER.getTypeString())) {
                return SWISS_INFO_USER;
            }
            if (type.equals(COMMUNITY_USER.getTypeString())) {
                return COMMUNITY_USER;
            }
            if (type.equals(UNKNOWN.getTypeString())) {
                return UNKNOWN;
            }
            return SWISS_INFO_USER;
        }
    }

    AuthorType(String typeString, String textRepresentation) {
        this.typeString = typeString;
        this.textRepresentation = textRepresentation;
    }

    public final String getTextRepresentation() {
        return textRepresentation;
    }

    public final String getTypeString() {
        return typeString;
    }
}
