/*
 * Gson model of an artist, holding only the name.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Artist {
    public String name;
}
