/*
 * Fixed set of five vendor values, ordered as declared.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

public enum Vendor {
    SRF,
    RTS,
    RSI,
    RTR,
    SWI
}
