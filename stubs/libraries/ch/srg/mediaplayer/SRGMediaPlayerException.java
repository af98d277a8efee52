// Stand-in for the video player engine's error (no registry serves the engine): written from the
// player's callers.
package ch.srg.mediaplayer;

/**
 * Why a media can't be played: the data provider, the stream token or the stream itself.
 */
public class SRGMediaPlayerException extends Exception {
    public enum Reason {
        DATA_PROVIDER,
        TOKEN,
        PLAYBACK
    }

    private final Reason reason;

    public SRGMediaPlayerException(String message, Throwable cause, Reason reason) {
        super(message, cause);
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
