/*
 * Plain holder for a topic's id and title, both public fields.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Topic {
    public String id;
    public String title;
}
