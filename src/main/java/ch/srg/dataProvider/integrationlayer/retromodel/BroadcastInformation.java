/*
 * Gson model pairing a broadcast hint text with a url.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public class BroadcastInformation {
    public String hintText;
    public String url;
}
