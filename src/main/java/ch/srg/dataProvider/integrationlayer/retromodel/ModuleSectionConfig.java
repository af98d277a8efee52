/*
 * Holds one section of a module configuration as Gson-mapped strings: an id, a title, a lead, a
 * description and publish start and end timestamps. ModuleConfig keeps a list of these in its
 * sectionList field. The class overrides neither toString, equals nor hashCode, so
 * ModuleConfig.toString prints each section in Object's default class-and-hash form and two
 * sections with equal fields are still unequal.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleSectionConfig {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("lead")
    public String lead;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Both timestamps stay as raw text; a start later than the end is not rejected, and callers
     * must parse and compare them themselves.
     */
    @Expose
    @SerializedName("publishStartTimestamp")
    public String publishStartTimestamp;
    @Expose
    @SerializedName("publishEndTimestamp")
    public String publishEndTimestamp;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLead() {
        return lead;
    }

    public String getPublishEndTimestamp() {
        return publishEndTimestamp;
    }

    public String getPublishStartTimestamp() {
        return publishStartTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public void setPublishEndTimestamp(String publishEndTimestamp) {
        this.publishEndTimestamp = publishEndTimestamp;
    }

    public void setPublishStartTimestamp(String publishStartTimestamp) {
        this.publishStartTimestamp = publishStartTimestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
