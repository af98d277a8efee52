/*
 * Gson model of a chapter, looked up by urn in MediaComposition.getMainChapter.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One playable part of a media composition, with the streams (resources) it can be played from.
 * validFrom and validTo, when given, bound the time it may be played.
 */
public class Chapter {
    public String urn;
    public String title;
    public String lead;
    public String imageUrl;
    public MediaType mediaType;
    public long duration;
    public Date validFrom;
    public Date validTo;
    public List<Resource> resourceList;

    /**
     * Never returns null: a list missing from the answer reads as empty, so callers can loop
     * without a check.
     */
    public List<Resource> getResourceList() {
        return resourceList == null ? Collections.<Resource>emptyList() : resourceList;
    }
}
