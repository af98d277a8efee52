/*
 * Gson model of a link: a title and its url.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Link {
    public String title;
    public String url;
}
