/*
 * Holds one page of media results: the media items, an optional total count, a next value, a
 * recommendation id and a title. Fields marked @Expose take part in Gson mapping when Gson is set
 * to require @Expose, so title is left out in that mode and is set only through code. Paging is
 * decided by hasMore from next alone, and equals and hashCode both cover all five fields.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * List of media that also indicates if there is more.
 */
public class MediaListResult {

    @Expose
    public Integer total;
    @Expose
    public String next;
    @Expose
    public String recommendationId;
    /**
     * Starts as an empty list so isEmpty works on a freshly built object; the full constructor and
     * setMediaList store whatever reference they are given, and isEmpty dereferences it directly.
     */
    @Expose
    public List<Media> mediaList = new ArrayList<>();

    public String title;

    public MediaListResult() {}

    public MediaListResult(Integer total, String next, String recommendationId, List<Media> mediaList, String title) {
        this.total = total;
        this.next = next;
        this.recommendationId = recommendationId;
        this.mediaList = mediaList;
        this.title = title;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public String getNext() {
        return next;
    }

    public String getRecommendationId() {
        return recommendationId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so next null or "" gives false and any other
     * string, even " ", gives true.
     */
    public boolean hasMore() {
        return !TextUtils.isEmpty(next);
    }

    /**
     * Looks only at mediaList; a page with zero items but a non-zero total or a next value still
     * counts as empty.
     */
    public boolean isEmpty() {
        return mediaList.isEmpty();
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setRecommendationId(String recommendationId) {
        this.recommendationId = recommendationId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class comparison means an instance of a subclass is never equal to a plain
        // MediaListResult, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MediaListResult that = (MediaListResult) o;
        // List equality compares elements in order using Media.equals, so the same items in a
        // different order make the results unequal.
        return Objects.equals(total, that.total) && Objects.equals(next, that.next) && Objects.equals(recommendationId, that.recommendationId) && Objects.equals(mediaList, that.mediaList) && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(total, next, recommendationId, mediaList, title);
    }
}
