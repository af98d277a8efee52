package ch.srg.dataProvider.integrationlayer.retromodel;

import if_.c_2;

@Deprecated
public enum Protocol {
    /**
     * Each quoted string is the exact external name of its constant, hyphens and underscores
     * included.
     */
    @c_2("HLS") HLS,
    @c_2("HLS-DVR") HLS_DVR,
    @c_2("HDS") HDS,
    @c_2("HDS-DVR") HDS_DVR,
    @c_2("RTMP") RTMP,
    @c_2("HTTP") HTTP,
    @c_2("HTTPS") HTTPS,
    @c_2("HTTP-M3U") HTTP_M_3_U,
    @c_2("HTTP-MP3-STREAM") HTTP_MP_3_STREAM,
    @c_2("DASH") DASH,
    @c_2("DASH_DVR") DASH_DVR,
}
