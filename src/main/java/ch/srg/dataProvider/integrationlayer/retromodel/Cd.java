/*
 * Gson model of a CD: its name and cover image url.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public class Cd {
    public String name;
    public String coverUrl;
}
