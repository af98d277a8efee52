/*
 * Fixed set of three transmission values, ordered as declared.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum Transmission {
    TV,
    RADIO,
    ONLINE
}
