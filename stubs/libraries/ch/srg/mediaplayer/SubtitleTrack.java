// Stand-in for the video player engine's subtitle track (no registry serves the engine): written
// from the player's callers.
package ch.srg.mediaplayer;

import java.util.Objects;

/**
 * A subtitle rendition of the stream, as its playlist lists it.
 */
public class SubtitleTrack {
    public final String trackId;
    public final String label;
    public final String language;

    public SubtitleTrack(String trackId, String label, String language) {
        this.trackId = trackId;
        this.label = label;
        this.language = language;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubtitleTrack && Objects.equals(trackId, ((SubtitleTrack) o).trackId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(trackId);
    }
}
