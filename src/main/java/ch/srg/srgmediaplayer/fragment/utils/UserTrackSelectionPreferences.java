/*
 * Stores the chosen tracks' ids under two keys of one private SharedPreferences file, so the
 * choice outlives the process; the save methods write what the get methods read. Writes use apply,
 * so the new value can be read at once while the file is written in the background.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ch.srg.mediaplayer.AudioTrack;
import ch.srg.mediaplayer.SubtitleTrack;

/**
 * Remembers the audio and subtitle tracks the user chose, for the next media played.
 */
public class UserTrackSelectionPreferences {
    private static final String PREFERENCES = "letterbox_track_selection";
    private static final String KEY_AUDIO = "audio_track";
    private static final String KEY_SUBTITLE = "subtitle_track";
    /**
     * Stored as the subtitle when the user turned subtitles off.
     */
    private static final String SUBTITLES_OFF = "";

    private final SharedPreferences preferences;

    public UserTrackSelectionPreferences(Context context) {
        // The application context is used so this object holds no activity; every instance shares
        // the same preferences file.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * A null track forgets the audio choice.
     */
    public void saveAudioTrack(AudioTrack audioTrack) {
        if (audioTrack == null) {
            preferences.edit().remove(KEY_AUDIO).apply();
        } else {
            // Only the track id is kept, not the track itself.
            preferences.edit().putString(KEY_AUDIO, audioTrack.trackId).apply();
        }
    }

    /**
     * A null track stores that subtitles are off.
     */
    public void saveSubtitleTrack(SubtitleTrack subtitleTrack) {
        preferences.edit().putString(KEY_SUBTITLE, subtitleTrack == null ? SUBTITLES_OFF : subtitleTrack.trackId).apply();
    }

    /**
     * The chosen audio track's id, null when none was chosen.
     */
    public String getAudioTrackId() {
        // A removed key and a never-set key both give this null default.
        return preferences.getString(KEY_AUDIO, null);
    }

    /**
     * The chosen subtitle track's id, "" when subtitles were turned off, null when never chosen.
     */
    public String getSubtitleTrackId() {
        return preferences.getString(KEY_SUBTITLE, null);
    }
}
