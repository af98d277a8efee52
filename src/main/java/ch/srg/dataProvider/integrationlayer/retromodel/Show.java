/*
 * Holds the data of one show, either filled field by field through setters or built partially from
 * a media metadata object or a search result. The two converting constructors set an incomplete
 * flag to mark those partial shows. Equals and hashCode both cover every field, the flag included,
 * so a partial show and a full one with the same values count as different keys. Two fields are
 * public and can be assigned directly, while all others go through the accessors.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import ch.srg.dataProvider.integrationlayer.model.SRGMediaMetadata;

import java.util.List;
import java.util.Objects;

public class Show {

    /**
     * Public, unlike the other fields, yet still compared in equals and folded into hashCode like
     * the private ones.
     */
    public String primaryChannelId;
    /**
     * Also public; it is compared with its own equals, so the held object's equality rules decide
     * whether two shows match on it.
     */
    public BroadcastInformation broadcastInformation;
    /**
     * True marks a show built from partial data; only the two converting constructors and
     * setIncomplete change it, so a show filled through setters keeps the default false.
     */
    private boolean incomplete = false;
    private String id;
    private String urn;
    private Vendor vendor;
    private String title;
    private String imageUrl;
    private Transmission transmission;
    private String lead;
    private String description;
    private String imageTitle;
    private String imageCopyright;
    private String posterImageUrl;
    private String timeTableUrl;
    private int viewedMedias;
    private String homepageUrl;
    private String podcastSubscriptionUrl;
    private String primaryChannelUrn;
    private int numberOfEpisodes;
    /**
     * Stored and returned as the same list reference, so editing the list after setting it changes
     * this show's equality and hash.
     */
    private List<Topic> topicList;
    private List<Link> links;

    /**
     * Leaves every reference field null, both counters zero and incomplete false, ready to be
     * filled through the setters.
     */
    public Show() {
    }

    /**
     * Takes only the show title, turning a null title into the empty string, so getTitle never
     * returns null here; metadata without a show title yields title "" with every other field
     * unset and incomplete true.
     */
    public Show(SRGMediaMetadata mediaMetadata) {
        this.title = mediaMetadata.getShowTitle() == null ? "" : mediaMetadata.getShowTitle();
        this.incomplete = true;
    }

    /**
     * Copies eleven fields from the search result and sets incomplete to true; the channel id and
     * urn, poster, homepage, podcast and timetable URLs, topics, links and both counters stay at
     * their defaults.
     */
    public Show(SearchResultShow show) {
        this.title = show.getTitle();
        this.id = show.getId();
        this.urn = show.getUrn();
        this.transmission = show.getTransmission();
        this.vendor = show.getVendor();
        this.imageUrl = show.getImageUrl();
        this.broadcastInformation = show.getBroadcastInformation();
        this.lead = show.getLead();
        this.description = show.getDescription();
        this.imageCopyright = show.getImageCopyright();
        this.imageTitle = show.getImageTitle();
        this.incomplete = true;
    }

    /**
     * Uses instanceof, so a subclass instance can equal a Show; vendor and transmission are
     * compared by reference with ==, every other reference field null-safely, where two nulls
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Show)) return false;
        Show show = (Show) o;
        return viewedMedias == show.viewedMedias &&
                numberOfEpisodes == show.numberOfEpisodes &&
                incomplete == show.incomplete &&
                Objects.equals(id, show.id) &&
                vendor == show.vendor &&
                Objects.equals(urn, show.urn) &&
                Objects.equals(title, show.title) &&
                Objects.equals(imageUrl, show.imageUrl) &&
                transmission == show.transmission &&
                (lead != null ? lead.equals(show.lead) : show.lead == null) &&
                (description != null ? description.equals(show.description) : show.description == null) &&
                (imageTitle != null ? imageTitle.equals(show.imageTitle) : show.imageTitle == null) &&
                (imageCopyright != null ? imageCopyright.equals(show.imageCopyright) : show.imageCopyright == null) &&
                (posterImageUrl != null ? posterImageUrl.equals(show.posterImageUrl) : show.posterImageUrl == null) &&
                (homepageUrl != null ? homepageUrl.equals(show.homepageUrl) : show.homepageUrl == null) &&
                (podcastSubscriptionUrl != null ? podcastSubscriptionUrl.equals(show.podcastSubscriptionUrl) : show.podcastSubscriptionUrl == null) &&
                (timeTableUrl != null ? timeTableUrl.equals(show.timeTableUrl) : show.timeTableUrl == null) &&
                (primaryChannelId != null ? primaryChannelId.equals(show.primaryChannelId) : show.primaryChannelId == null) &&
                (primaryChannelUrn != null ? primaryChannelUrn.equals(show.primaryChannelUrn) : show.primaryChannelUrn == null) &&
                (topicList != null ? topicList.equals(show.topicList) : show.topicList == null) &&
                (links != null ? links.equals(show.links) : show.links == null) &&
                (broadcastInformation != null ? broadcastInformation.equals(show.broadcastInformation) : show.broadcastInformation == null);
    }

    public BroadcastInformation getBroadcastInformation() {
        return broadcastInformation;
    }

    public String getDescription() {
        return description;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageCopyright() {
        return imageCopyright;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLead() {
        return lead;
    }

    public List<Link> getLinks() {
        return links;
    }

    public int getNumberOfEpisodes() {
        return numberOfEpisodes;
    }

    public String getPodcastSubscriptionUrl() {
        return podcastSubscriptionUrl;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public String getPrimaryChannelId() {
        return primaryChannelId;
    }

    public String getPrimaryChannelUrn() {
        return primaryChannelUrn;
    }

    public String getTimeTableUrl() {
        return timeTableUrl;
    }

    public String getTitle() {
        return title;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }

    public Transmission getTransmission() {
        return transmission;
    }

    public String getUrn() {
        return urn;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public int getViewedMedias() {
        return viewedMedias;
    }

    /**
     * Folds the same fields that equals compares into a 31-based polynomial, using 0 for a null
     * field and 1 or 0 for incomplete, so equal shows get equal hashes; int overflow simply wraps.
     * With only title "A" set and the rest null or zero, result stays 0 until title adds 65, and
     * the 18 later steps each multiply it by 31. Because every field is mutable, changing one
     * after the show is stored as a hash set element or map key changes this value, and the entry
     * can no longer be found.
     */
    @Override
    public int hashCode() {
        int result = Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(vendor);
        result = 31 * result + Objects.hashCode(urn);
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(transmission);
        result = 31 * result + (lead != null ? lead.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (imageTitle != null ? imageTitle.hashCode() : 0);
        result = 31 * result + (imageCopyright != null ? imageCopyright.hashCode() : 0);
        result = 31 * result + (posterImageUrl != null ? posterImageUrl.hashCode() : 0);
        result = 31 * result + (homepageUrl != null ? homepageUrl.hashCode() : 0);
        result = 31 * result + (podcastSubscriptionUrl != null ? podcastSubscriptionUrl.hashCode() : 0);
        result = 31 * result + (timeTableUrl != null ? timeTableUrl.hashCode() : 0);
        result = 31 * result + (primaryChannelId != null ? primaryChannelId.hashCode() : 0);
        result = 31 * result + (primaryChannelUrn != null ? primaryChannelUrn.hashCode() : 0);
        result = 31 * result + viewedMedias;
        result = 31 * result + numberOfEpisodes;
        result = 31 * result + (topicList != null ? topicList.hashCode() : 0);
        result = 31 * result + (links != null ? links.hashCode() : 0);
        result = 31 * result + (broadcastInformation != null ? broadcastInformation.hashCode() : 0);
        result = 31 * result + (incomplete ? 1 : 0);
        return result;
    }

    /**
     * True for shows made by the metadata or search-result constructors unless reset through
     * setIncomplete.
     */
    public boolean isIncomplete() {
        return incomplete;
    }

    /**
     * Same effect as assigning the public field directly.
     */
    public void setBroadcastInformation(BroadcastInformation broadcastInformation) {
        this.broadcastInformation = broadcastInformation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHomepageUrl(String homepageUrl) {
        this.homepageUrl = homepageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageCopyright(String imageCopyright) {
        this.imageCopyright = imageCopyright;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Clearing the flag on a converted show is what lets it equal a fully loaded show with the
     * same field values.
     */
    public void setIncomplete(boolean incomplete) {
        this.incomplete = incomplete;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    /**
     * Stores the reference it is given, so later edits to that list show up in equals and
     * hashCode.
     */
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setNumberOfEpisodes(int numberOfEpisodes) {
        this.numberOfEpisodes = numberOfEpisodes;
    }

    public void setPodcastSubscriptionUrl(String podcastSubscriptionUrl) {
        this.podcastSubscriptionUrl = podcastSubscriptionUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    /**
     * Same effect as assigning the public field directly.
     */
    public void setPrimaryChannelId(String primaryChannelId) {
        this.primaryChannelId = primaryChannelId;
    }

    public void setPrimaryChannelUrn(String primaryChannelUrn) {
        this.primaryChannelUrn = primaryChannelUrn;
    }

    public void setTimeTableUrl(String timeTableUrl) {
        this.timeTableUrl = timeTableUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the reference it is given, so later edits to that list show up in equals and
     * hashCode.
     */
    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
    }

    public void setTransmission(Transmission transmission) {
        this.transmission = transmission;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public void setViewedMedias(int viewedMedias) {
        this.viewedMedias = viewedMedias;
    }
}
