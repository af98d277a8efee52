// Stand-in for the video player engine's audio track (no registry serves the engine): written
// from the player's callers.
package ch.srg.mediaplayer;

import java.util.Objects;

/**
 * An audio rendition of the stream, as its playlist lists it.
 */
public class AudioTrack {
    public final String trackId;
    public final String label;
    public final String language;

    public AudioTrack(String trackId, String label, String language) {
        this.trackId = trackId;
        this.label = label;
        this.language = language;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioTrack && Objects.equals(trackId, ((AudioTrack) o).trackId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(trackId);
    }
}
