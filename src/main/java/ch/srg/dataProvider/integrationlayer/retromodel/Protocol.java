/*
 * Deprecated set of streaming protocols. Each SerializedName gives the exact JSON string that Gson
 * maps to the constant, so the hyphenated wire spellings differ from the Java names. DASH_DVR
 * keeps its underscore.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import com.google.gson.annotations.SerializedName;

@Deprecated
public enum Protocol {
    @SerializedName("HLS") HLS,
    @SerializedName("HLS-DVR") HLS_DVR,
    @SerializedName("HDS") HDS,
    @SerializedName("HDS-DVR") HDS_DVR,
    @SerializedName("RTMP") RTMP,
    @SerializedName("HTTP") HTTP,
    @SerializedName("HTTPS") HTTPS,
    @SerializedName("HTTP-M3U") HTTP_M_3_U,
    @SerializedName("HTTP-MP3-STREAM") HTTP_MP_3_STREAM,
    @SerializedName("DASH") DASH,
    @SerializedName("DASH_DVR") DASH_DVR,
}
