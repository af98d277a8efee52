/*
 * Gson model; a Chapter holds a list of these, one per stream it can be played from.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

/**
 * A stream of a chapter; tokenType "AKAMAI" means its url must be signed with a token first.
 */
public class Resource {
    public static final String TOKEN_TYPE_AKAMAI = "AKAMAI";

    public String url;
    public Protocol protocol;
    public Quality quality;
    public Presentation presentation;
    public String tokenType;
}
