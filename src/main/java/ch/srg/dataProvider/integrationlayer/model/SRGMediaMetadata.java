/*
 * Takes the urn, title and show title of a media composition once, at construction.
 */
package ch.srg.dataProvider.integrationlayer.model;

import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;

/**
 * What is known of the media being played: its urn and title, and the title of its show.
 */
public class SRGMediaMetadata {
    private final String urn;
    private final String title;
    private final String showTitle;

    public SRGMediaMetadata(MediaComposition mediaComposition) {
        Chapter chapter = mediaComposition.getMainChapter();
        // Without a chapter matching chapterUrn, urn falls back to chapterUrn itself and title
        // stays null.
        this.urn = chapter != null ? chapter.urn : mediaComposition.chapterUrn;
        this.title = chapter != null ? chapter.title : null;
        // A composition without a show gives a null show title.
        this.showTitle = mediaComposition.show != null ? mediaComposition.show.getTitle() : null;
    }

    public String getUrn() {
        return urn;
    }

    public String getTitle() {
        return title;
    }

    public String getShowTitle() {
        return showTitle;
    }
}
