/*
 * Gson model; IlDataProviderRemote compares its urn to pick the next media.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

/**
 * A media as a media list names it.
 */
public class Media {
    public String urn;
    public String title;
    public String lead;
    public String imageUrl;
}
