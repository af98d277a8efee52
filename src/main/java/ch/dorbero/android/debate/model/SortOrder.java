/*
 * Lists the feed sort modes. The first two carry ordering clauses as their values, the other two
 * plain mode names.
 */
package ch.dorbero.android.debate.model;

public enum SortOrder {
    NEWEST("externallydisplayeddate DESC"),
    POPULAR("score DESC"),
    CATEGORIES("categories"),
    SEARCH("search");

    private final String value;

    SortOrder(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
