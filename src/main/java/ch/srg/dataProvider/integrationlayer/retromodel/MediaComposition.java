/*
 * Gson model; the list getter never returns null, so getMainChapter can loop without a check.
 */
package ch.srg.dataProvider.integrationlayer.retromodel;

import java.util.Collections;
import java.util.List;

/**
 * Everything needed to play a media: its chapters with their streams, and its show.
 */
public class MediaComposition {
    public String chapterUrn;
    public Show show;
    public List<Chapter> chapterList;

    /**
     * The chapter the composition was asked for.
     */
    public Chapter getMainChapter() {
        // The first chapter with a non-null urn equal to chapterUrn wins; the result is null when
        // chapterUrn is null or no chapter matches.
        for (Chapter chapter : getChapterList()) {
            if (chapter.urn != null && chapter.urn.equals(chapterUrn)) {
                return chapter;
            }
        }
        return null;
    }

    public List<Chapter> getChapterList() {
        return chapterList == null ? Collections.<Chapter>emptyList() : chapterList;
    }
}
