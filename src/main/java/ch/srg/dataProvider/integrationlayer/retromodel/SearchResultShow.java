/*
 * Read-only Gson model: Gson fills the private fields by reflection and the getters only return
 * them, so any field missing from the answer reads as null.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

/**
 * A show as a search result names it.
 */
public class SearchResultShow {
    private String id;
    private String urn;
    private String title;
    private String lead;
    private String description;
    private String imageUrl;
    private String imageTitle;
    private String imageCopyright;
    /**
     * vendor, transmission and broadcastInformation are nested objects, null when the answer omits
     * them.
     */
    private Vendor vendor;
    private Transmission transmission;
    private BroadcastInformation broadcastInformation;

    public String getId() {
        return id;
    }

    public String getUrn() {
        return urn;
    }

    public String getTitle() {
        return title;
    }

    public String getLead() {
        return lead;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageCopyright() {
        return imageCopyright;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public Transmission getTransmission() {
        return transmission;
    }

    public BroadcastInformation getBroadcastInformation() {
        return broadcastInformation;
    }
}
