/*
 * Plain holder of statistics for one media item: an id, a media type, a vendor, a URN and a list
 * of SocialCountEntry values. It is filled either through the all-fields constructor or through
 * the no-argument constructor followed by setters. Only the social count getter guards against
 * null.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.Collections;
import java.util.List;

public class MediaStatistic {

    private String id;
    private MediaType mediaType;
    private Vendor vendor;
    private String urn;
    private List<SocialCountEntry> socialCountList;

    public MediaStatistic() {
    }

    public MediaStatistic(String id, MediaType mediaType, Vendor vendor, String urn, List<SocialCountEntry> socialCountList) {
        this.id = id;
        this.mediaType = mediaType;
        this.vendor = vendor;
        this.urn = urn;
        this.socialCountList = socialCountList;
    }

    public String getId() {
        return id;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public List<SocialCountEntry> getSocialCountList() {
        // When the field is null this returns Collections.emptyList, which is immutable, so adding
        // to it throws UnsupportedOperationException; when set, the stored list itself is returned
        // and changes to it reach this object.
        return socialCountList == null ? Collections.<SocialCountEntry>emptyList() : socialCountList;
    }

    public String getUrn() {
        return urn;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setSocialCountList(List<SocialCountEntry> socialCountList) {
        this.socialCountList = socialCountList;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

}
