/*
 * Describes one configured module as delivered in JSON: texts, publish timestamps, a type, image
 * URLs and ids, color strings, micro-site data, a URN and a list of sections. Color fields stay as
 * raw strings; the find methods turn them into Android color ints on demand, falling back to a
 * caller-supplied default when a value is null or cannot be parsed. The section list is created
 * lazily on first access through its getter. All data fields are public and also reachable through
 * getters and setters.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import android.graphics.Color;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModuleConfig {

    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("lead")
    public String lead;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Publish timestamps are kept as received text; nothing here parses them or checks that start
     * precedes end.
     */
    @Expose
    @SerializedName("publishStartTimestamp")
    public String publishStartTimestamp;
    @Expose
    @SerializedName("publishEndTimestamp")
    public String publishEndTimestamp;
    /**
     * Gson maps the JSON string to a ModuleConfigType constant by name; a value that matches no
     * constant yields null rather than an error.
     */
    @Expose
    @SerializedName("moduleConfigType")
    public ModuleConfigType moduleConfigType;
    @Expose
    @SerializedName("seoName")
    public String seoName;
    @Expose
    @SerializedName("bgImageUrl")
    public String bgImageUrl;
    @Expose
    @SerializedName("bgImageExtId")
    public String bgImageExtId;
    /**
     * The five color strings from here on are only read raw by their getters; the find methods
     * parse them with Color.parseColor.
     */
    @Expose
    @SerializedName("headerBackgroundColor")
    public String headerBackgroundColor;
    @Expose
    @SerializedName("headerTitleColor")
    public String headerTitleColor;
    @Expose
    @SerializedName("bgColor")
    public String bgColor;
    @Expose
    @SerializedName("textColor")
    public String textColor;
    @Expose
    @SerializedName("linkColor")
    public String linkColor;
    @Expose
    @SerializedName("logoImageUrl")
    public String logoImageUrl;
    @Expose
    @SerializedName("logoImageExtId")
    public String logoImageExtId;
    @Expose
    @SerializedName("keyVisualImageUrl")
    public String keyVisualImageUrl;
    @Expose
    @SerializedName("keyVisualImageExtId")
    public String keyVisualImageExtId;
    @Expose
    @SerializedName("microSiteTitle")
    public String microSiteTitle;
    @Expose
    @SerializedName("microSiteUrl")
    public String microSiteUrl;

    @Expose
    @SerializedName("urn")
    public String urn;

    /**
     * Returns defaultColor at once for null without logging; any other string, including "", goes
     * to safelyParseColor. Note the argument order is the reverse of safelyParseColor's.
     */
    private static int safeParseColor(int defaultColor, String colorString) {
        // Parses color only if color string is not null
        return colorString == null ? defaultColor : safelyParseColor(colorString, defaultColor);
    }

    private static int safelyParseColor(String colorString, int defaultColor) {
        try {
            // Color.parseColor accepts forms like "#RRGGBB" and "#AARRGGBB" plus some color names;
            // unknown text raises IllegalArgumentException and an empty string raises
            // StringIndexOutOfBoundsException from its first-character check.
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException iae) {
            // Color can't be parsed. Return default color.
            Log.e("ModuleConfig", iae.getMessage());
        }
        return defaultColor;
    }

    /**
     * Example: with bgColor "#FF0000" this returns 0xFFFF0000; with bgColor null or "nope" it
     * returns defaultColor, the latter after an error log.
     */
    public int findBgColor(int defaultColor) {
        return ModuleConfig.safeParseColor(defaultColor, bgColor);
    }

    /**
     * Each find method below differs only in which color field it passes to safeParseColor.
     */
    public int findHeaderBgColor(int defaultColor) {
        return safeParseColor(defaultColor, headerBackgroundColor);
    }

    public int findHeaderTitleColor(int defaultColor) {
        return safeParseColor(defaultColor, headerTitleColor);
    }

    public int findLinkColor(int defaultColor) {
        return safeParseColor(defaultColor, linkColor);
    }

    public int findTextColor(int defaultColor) {
        return safeParseColor(defaultColor, textColor);
    }

    /**
     * Color getters return the unparsed strings; use the find methods to get ints.
     */
    public String getBgColor() {
        return bgColor;
    }

    public String getBgImageExtId() {
        return bgImageExtId;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public String getHeaderTitleColor() {
        return headerTitleColor;
    }

    public String getId() {
        return id;
    }

    public String getKeyVisualImageExtId() {
        return keyVisualImageExtId;
    }

    public String getKeyVisualImageUrl() {
        return keyVisualImageUrl;
    }

    public String getLead() {
        return lead;
    }

    public String getLinkColor() {
        return linkColor;
    }

    public String getLogoImageExtId() {
        return logoImageExtId;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getMicroSiteTitle() {
        return microSiteTitle;
    }

    public String getMicroSiteUrl() {
        return microSiteUrl;
    }

    public ModuleConfigType getModuleConfigType() {
        return moduleConfigType;
    }

    public String getPublishEndTimestamp() {
        return publishEndTimestamp;
    }

    public String getPublishStartTimestamp() {
        return publishStartTimestamp;
    }

    /**
     * Creates and stores an empty list on first call when Gson left the field null, so the caller
     * always gets a non-null list, and additions to it are kept in this object.
     */
    public List<ModuleSectionConfig> getSectionList() {
        if(this.sectionList == null) this.sectionList = new ArrayList<>();
        return sectionList;
    }

    public String getSeoName() {
        return seoName;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getUrn() {
        return urn;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImageExtId(String bgImageExtId) {
        this.bgImageExtId = bgImageExtId;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderBackgroundColor(String headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public void setHeaderTitleColor(String headerTitleColor) {
        this.headerTitleColor = headerTitleColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyVisualImageExtId(String keyVisualImageExtId) {
        this.keyVisualImageExtId = keyVisualImageExtId;
    }

    public void setKeyVisualImageUrl(String keyVisualImageUrl) {
        this.keyVisualImageUrl = keyVisualImageUrl;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public void setLinkColor(String linkColor) {
        this.linkColor = linkColor;
    }

    public void setLogoImageExtId(String logoImageExtId) {
        this.logoImageExtId = logoImageExtId;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public void setMicroSiteTitle(String microSiteTitle) {
        this.microSiteTitle = microSiteTitle;
    }

    public void setMicroSiteUrl(String microSiteUrl) {
        this.microSiteUrl = microSiteUrl;
    }

    public void setModuleConfigType(ModuleConfigType moduleConfigType) {
        this.moduleConfigType = moduleConfigType;
    }

    public void setPublishEndTimestamp(String publishEndTimestamp) {
        this.publishEndTimestamp = publishEndTimestamp;
    }

    public void setPublishStartTimestamp(String publishStartTimestamp) {
        this.publishStartTimestamp = publishStartTimestamp;
    }

    public void setSeoName(String seoName) {
        this.seoName = seoName;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    /**
     * Lists every field except urn, quoting string values so a null field prints as 'null';
     * sectionList prints via List.toString, which uses ModuleSectionConfig's inherited
     * Object.toString for each element.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ModuleConfig{");
        sb.append("id='").append(id).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", lead='").append(lead).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", publishStartTimestamp='").append(publishStartTimestamp).append('\'');
        sb.append(", publishEndTimestamp='").append(publishEndTimestamp).append('\'');
        sb.append(", moduleConfigType=").append(moduleConfigType);
        sb.append(", seoName='").append(seoName).append('\'');
        sb.append(", bgImageUrl='").append(bgImageUrl).append('\'');
        sb.append(", bgImageExtId='").append(bgImageExtId).append('\'');
        sb.append(", headerBackgroundColor='").append(headerBackgroundColor).append('\'');
        sb.append(", headerTitleColor='").append(headerTitleColor).append('\'');
        sb.append(", bgColor='").append(bgColor).append('\'');
        sb.append(", textColor='").append(textColor).append('\'');
        sb.append(", linkColor='").append(linkColor).append('\'');
        sb.append(", logoImageUrl='").append(logoImageUrl).append('\'');
        sb.append(", logoImageExtId='").append(logoImageExtId).append('\'');
        sb.append(", keyVisualImageUrl='").append(keyVisualImageUrl).append('\'');
        sb.append(", keyVisualImageExtId='").append(keyVisualImageExtId).append('\'');
        sb.append(", microSiteTitle='").append(microSiteTitle).append('\'');
        sb.append(", microSiteUrl='").append(microSiteUrl).append('\'');
        sb.append(", sectionList=").append(sectionList);
        sb.append('}');
        return sb.toString();
    }
	/**
	 * Declared after the methods but mapped by Gson like the other fields; it stays null until
	 * JSON supplies it or getSectionList is called.
	 */
	@Expose
    @SerializedName("sectionList")
    public List<ModuleSectionConfig> sectionList;
}
