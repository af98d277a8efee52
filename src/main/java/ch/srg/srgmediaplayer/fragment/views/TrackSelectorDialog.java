/*
 * Shows a bottom-sheet dialog whose body is a preference screen of audio and subtitle choices for
 * a player controller. The controller travels as a Parcelable in the arguments. newInstance stores
 * it, the dialog hands the same Bundle to its child fragment, and the child reads it back to build
 * the screen through TrackSelectorPreferenceHelper.
 */
package ch.srg.srgmediaplayer.fragment.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TrackSelectorDialog extends BottomSheetDialogFragment {

    private static final String ARG_CONTROLLER = "controller";

    public static TrackSelectorDialog newInstance(SRGLetterboxController controller) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTROLLER, controller);
        TrackSelectorDialog fragment = new TrackSelectorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the bottom-sheet theme
        // applies to it.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Letterbox_TrackSelectorBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.track_selector_dialog, container, false);

        Fragment trackSelectorFragment = new TrackSelectorFragment();
        trackSelectorFragment.setArguments(getArguments());

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The child goes into the dialog's own layout container through the child fragment
        // manager, so its lifetime is tied to this dialog.
        transaction.replace(R.id.track_selector_fragment_container, trackSelectorFragment);
        transaction.commit();

        return root;
    }

    public static class TrackSelectorFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            PreferenceManager preferenceManager = getPreferenceManager();
            Context context = requireContext();
            PreferenceScreen screen = preferenceManager.createPreferenceScreen(context);
            setPreferenceScreen(screen);

            screen.setTitle(R.string.MENU_HEADER_AUDIO_SUBTITLES);

            SRGLetterboxController controller = getController(this);
            // A new helper is created on each screen build, and the selections it saves go through
            // its own preference store.
            new TrackSelectorPreferenceHelper(requireContext()).createPreferenceScreen(controller, screen);
        }
    }

    private static SRGLetterboxController getController(Fragment fragment) {
        SRGLetterboxController controller = fragment.requireArguments().getParcelable(ARG_CONTROLLER);
        // When the arguments hold no controller under the key, the main controller from the shared
        // dependency repository is used instead; requireArguments throws if no arguments were set
        // at all.
        if (controller == null) {
            controller = SRGLetterboxDependencies.getInstance().getSrgLetterboxControllerRepository().getMainController();
        }
        return controller;
    }
}
