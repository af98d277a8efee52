package ch.dorbero.android.debate.model;

/**
 * Each value string is kept verbatim; NEWEST and POPULAR hold descending sort expressions.
 */
public enum SortOrder {
    NEWEST("externallydisplayeddate DESC"),
    POPULAR("score DESC"),
    CATEGORIES("categories"),
    SEARCH("search");

    private final String value;

    SortOrder(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
