/*
 * Resolves the integration layer's base urls from one host, normalized to end in a slash.
 */
package ch.srg.dataProvider.integrationlayer;

/**
 * Where the integration layer is served. The host is a setting: the system property "il.host",
 * else this machine.
 */
public class SRGUrlFactory {
    public static final String HOST_PROPERTY = "il.host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:8091/";

    private final String host;

    public SRGUrlFactory(String host) {
        this.host = host.endsWith("/") ? host : host + "/";
    }

    public static SRGUrlFactory fromSettings() {
        return new SRGUrlFactory(System.getProperty(HOST_PROPERTY, DEFAULT_HOST));
    }

    /**
     * Base url of the media composition and media list requests.
     */
    public String getHost() {
        return host;
    }

    /**
     * Base url of the stream token service.
     */
    public String getTokenHost() {
        return host + "token/";
    }
}
