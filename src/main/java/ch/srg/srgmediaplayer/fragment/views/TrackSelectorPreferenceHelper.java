/*
 * Fills a preference screen with checkbox groups for choosing a subtitle track and an audio track
 * from a controller, then applies and stores each choice the user taps. The subtitle group appears
 * only when tracks exist and starts with a "disabled" entry; the audio group appears only when
 * there are two or more tracks. Each click handler saves the choice through
 * UserTrackSelectionPreferences, applies it to the controller, checks the tapped box and unchecks
 * every other checkbox in the same category, so each group works as a single-choice list.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import ch.srg.mediaplayer.AudioTrack;
import ch.srg.mediaplayer.SubtitleTrack;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.UserTrackSelectionPreferences;

import java.util.List;

public class TrackSelectorPreferenceHelper {

    /**
     * The store each selection is written to before it is applied to the controller.
     */
    private UserTrackSelectionPreferences userTrackSelectionPreferences;

    public TrackSelectorPreferenceHelper(Context applicationContext) {
        // Builds its own preference store from the given context.
        this(new UserTrackSelectionPreferences(applicationContext));
    }

    public TrackSelectorPreferenceHelper(UserTrackSelectionPreferences userTrackSelectionPreferences) {
        this.userTrackSelectionPreferences = userTrackSelectionPreferences;
    }

    public void createPreferenceScreen(SRGLetterboxController controller, PreferenceScreen screen) {
        // A subtitle group is built even for a single track, because the extra "disabled" entry
        // still leaves a real choice.
        if (!controller.getSubtitleTrackList().isEmpty()) {
            PreferenceCategory subtitleSubcategory = new PreferenceCategory(screen.getContext(), null);
            subtitleSubcategory.setTitle(R.string.MENU_HEADER_SUBTITLES);
            screen.addPreference(subtitleSubcategory);

            createSubtitlePreference(controller, subtitleSubcategory);
        }
        // With only one audio track there is nothing to switch to, so no audio group is shown.
        if (controller.getAudioTrackList().size() > 1) {
            PreferenceCategory audioSubcategory = new PreferenceCategory(screen.getContext(), null);
            audioSubcategory.setTitle(R.string.MENU_HEADER_AUDIO);
            screen.addPreference(audioSubcategory);
            fillAudioTrackSelectionPreference(controller, audioSubcategory);
        }
    }

    private void createSubtitlePreference(SRGLetterboxController controller, PreferenceCategory preferenceCategory) {
        // Add none option
        SubtitleTrack currentSubtitleTrack = controller.getSubtitleTrack();
        CheckBoxPreference disableSubtitlePreference = new CheckBoxPreference(preferenceCategory.getContext(), null);
        disableSubtitlePreference.setTitle(R.string.MENU_SUBTITLES_DISABLED);
        disableSubtitlePreference.setPersistent(false);
        // The disabled entry starts checked when the controller has no current subtitle track.
        disableSubtitlePreference.setChecked(currentSubtitleTrack == null);
        disableSubtitlePreference.setOnPreferenceClickListener(preference -> handleNoSubtitlePreferenceClick(
                controller, disableSubtitlePreference, preferenceCategory, preference));
        preferenceCategory.addPreference(disableSubtitlePreference);

        // Add each selectable subtitle track as preference
        List<SubtitleTrack> subtitleList = controller.getSubtitleTrackList();
        for (SubtitleTrack subtitle : subtitleList) {
            CheckBoxPreference subtitlePreference = new CheckBoxPreference(preferenceCategory.getContext(), null);
            subtitlePreference.setTitle(subtitle.label);
            subtitlePreference.setPersistent(false);
            // Keys are track ids, and the entries are not persistent, so their checked state comes
            // from the controller each time the screen is built.
            subtitlePreference.setKey(subtitle.trackId);
            // The checked box is decided by equals, so only a track equal to the controller's
            // current one starts checked.
            boolean isCurrentPreference = subtitle.equals(currentSubtitleTrack);
            subtitlePreference.setChecked(isCurrentPreference);
            subtitlePreference.setOnPreferenceClickListener(preference -> handleSubtitlePreferenceClick(
                    controller, subtitle, subtitlePreference, preferenceCategory, preference));
            preferenceCategory.addPreference(subtitlePreference);
        }
    }

    private void fillAudioTrackSelectionPreference(SRGLetterboxController controller, PreferenceCategory preferenceCategory) {
        // With no media player controller, no audio box starts checked.
        AudioTrack currentTrack = controller.getMediaPlayerController() != null
                ? controller.getMediaPlayerController().getCurrentSelectedAudioTrack() : null;
        List<AudioTrack> audioTrackList = controller.getAudioTrackList();

        for (AudioTrack audioTrack : audioTrackList) {
            CheckBoxPreference audioTrackPreference = new CheckBoxPreference(preferenceCategory.getContext(), null);
            audioTrackPreference.setChecked(audioTrack.equals(currentTrack));

            audioTrackPreference.setTitle(audioTrack.label);
            audioTrackPreference.setPersistent(false);
            audioTrackPreference.setKey(audioTrack.trackId);

            audioTrackPreference.setOnPreferenceClickListener(preference -> handleAudioTrackPreferenceClick(
                    controller, audioTrack, audioTrackPreference, preferenceCategory, preference));
            preferenceCategory.addPreference(audioTrackPreference);
        }
    }

    private void checkOnlyOnePreference(PreferenceCategory preferenceCategory,
                                        Preference handledPreference) {
        for (int i = 0; i < preferenceCategory.getPreferenceCount(); i++) {
            Preference preference = preferenceCategory.getPreference(i);
            // Entries that are not checkboxes are skipped, and the tapped one is left alone;
            // tapping the second of three boxes unchecks the first and the third.
            if (preference instanceof CheckBoxPreference && !preference.equals(handledPreference)) {
                ((CheckBoxPreference) preference).setChecked(false);
            }
        }
    }

    private boolean handleNoSubtitlePreferenceClick(SRGLetterboxController controller,
                                                   CheckBoxPreference disableSubtitlePreference,
                                                   PreferenceCategory subtitlePreferenceCategory,
                                                   Preference preference) {
        // Null is handed to the store and to the controller, which marks the choice of no
        // subtitles.
        selectSubtitleAndSave(controller, null);
        // Forcing the box checked means a second tap on the current choice cannot leave the group
        // with nothing checked.
        disableSubtitlePreference.setChecked(true);
        checkOnlyOnePreference(subtitlePreferenceCategory, preference);
        // Returning true marks the click as handled.
        return true;
    }

    private boolean handleSubtitlePreferenceClick(SRGLetterboxController controller,
                                                 SubtitleTrack selectedSubtitle,
                                                 CheckBoxPreference subtitlePreference,
                                                 PreferenceCategory subtitleCategory,
                                                 Preference preference) {
        selectSubtitleAndSave(controller, selectedSubtitle);
        // Same forced check as for the disabled entry; then the rest of the subtitle category is
        // cleared, including the disabled entry.
        subtitlePreference.setChecked(true);
        checkOnlyOnePreference(subtitleCategory, preference);
        return true;
    }

    private boolean handleAudioTrackPreferenceClick(SRGLetterboxController controller,
                                                   AudioTrack selectedTrack,
                                                   CheckBoxPreference audioTrackPreference,
                                                   PreferenceCategory audioCategory,
                                                   Preference preference) {
        selectAudioTrackAndSave(controller, selectedTrack);
        audioTrackPreference.setChecked(true);
        // Only the audio category is cleared, so the subtitle choice is left as it was.
        checkOnlyOnePreference(audioCategory, preference);
        return true;
    }

    public UserTrackSelectionPreferences getUserTrackSelectionPreferences() {
        return userTrackSelectionPreferences;
    }

    public void selectAudioTrackAndSave(SRGLetterboxController controller, AudioTrack selectedTrack) {
        userTrackSelectionPreferences.saveAudioTrack(selectedTrack);
        // A null is still passed to the store, but the controller is left unchanged; subtitles
        // differ, where null is also applied to the controller.
        if (selectedTrack != null) {
            controller.setAudioTrack(selectedTrack);
        }
    }

    public void selectSubtitleAndSave(SRGLetterboxController controller, SubtitleTrack subtitle) {
        userTrackSelectionPreferences.saveSubtitleTrack(subtitle);
        controller.setSubtitleTrack(subtitle);
    }
}
