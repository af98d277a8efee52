/*
 * Carries the event data string and user id of a media statistics entry, set together at
 * construction and replaceable through setters.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

/**
 * MediaStatisticsBody is the POJO for the body of a media statistics entry.
 */
public class MediaStatisticsBody {

    private String eventData;
    private String userId;

    public MediaStatisticsBody(String eventData, String userId) {
        this.eventData = eventData;
        this.userId = userId;
    }

    public String getEventData() {
        return eventData;
    }

    public String getUserId() {
        return userId;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
