/*
 * Gson model of a channel; Gson fills the private urn field by reflection.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Channel {
    private String urn;

    public String getUrn() {
        return urn;
    }
}
