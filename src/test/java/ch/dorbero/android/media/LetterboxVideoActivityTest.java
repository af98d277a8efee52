/*
 * Plays videos in LetterboxVideoActivity under Robolectric against an IntegrationLayerServer that
 * is started on a free port for each test and whose host reaches SRGUrlFactory through a system
 * property. Each test launches the activity with a video id, takes the SRGLetterboxController from
 * the fragment in letterbox_container, and uses await to wait for a player state before checking
 * the stream URI, the controls or the texts shown. The ids select the server's cases: 42 and 43
 * play, 43 follows 42 as the next media, and 44 is not valid yet.
 */
package ch.dorbero.android.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;


import ch.dorbero.android.R;
import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.backend.IntegrationLayerServer;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController.State;
import ch.srg.srgmediaplayer.fragment.utils.UserTrackSelectionPreferences;
import ch.srg.srgmediaplayer.fragment.views.TrackSelectorDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LetterboxVideoActivityTest {
    /**
     * The error test replaces this with a server on the same port, so the method run after each
     * test stops whichever server is current.
     */
    private IntegrationLayerServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getHost then gives the address the URL factory
        // must use.
        server = new IntegrationLayerServer(0).start();
        System.setProperty(SRGUrlFactory.HOST_PROPERTY, server.getHost());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps the next test from reaching a stopped server.
        System.clearProperty(SRGUrlFactory.HOST_PROPERTY);
    }

    private static ActivityController<LetterboxVideoActivity> launch(Object videoId) {
        // The id is put into the intent as a string whatever type is passed; setup runs the
        // activity through create, start and resume so that playback can begin.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterboxVideoActivity.class).putExtra("video_id", String.valueOf(videoId));
        return Robolectric.buildActivity(LetterboxVideoActivity.class, intent).setup();
    }

    private static SRGLetterbox letterbox(LetterboxVideoActivity activity) {
        return (SRGLetterbox) activity.getSupportFragmentManager().findFragmentById(R.id.letterbox_container);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is polled every 20 ms for at most ten seconds; each round idles the main
        // looper so that work posted by the player runs between checks.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void playsTheVideoFromASignedStreamStoresTheTrackChoiceAndStopsOnLeaving() throws Exception {
        ActivityController<LetterboxVideoActivity> activityController = launch(42);
        LetterboxVideoActivity activity = activityController.get();
        assertEquals(View.VISIBLE, activity.binding.letterboxToolbar.getVisibility());
        SRGLetterboxController controller = letterbox(activity).getController();
        await(() -> controller.getState() == State.PLAYING);

        Uri stream = controller.getMediaPlayerController().getStreamUri();
        assertEquals("/hls/vod/42/master.m3u8", stream.getPath());
        assertTrue(stream.getQueryParameter("hdnts").contains("~acl=/hls/vod/42/*~hmac="));
        assertEquals(2, controller.getAudioTrackList().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_control_button_center).getVisibility());

        // The toggle opens the track selector dialog; idling lets its fragment transaction run
        // before the dialog is looked up.
        activity.findViewById(R.id.player_control_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TrackSelectorDialog dialog = (TrackSelectorDialog) letterbox(activity).getChildFragmentManager().findFragmentByTag("track_selector");
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) dialog.getChildFragmentManager().findFragmentById(R.id.track_selector_fragment_container);
        // Choosing the subtitle preference both sets the controller's track and stores the id in
        // the user's track preferences.
        preferences.findPreference("Subtitles").performClick();
        assertEquals("Subtitles", controller.getSubtitleTrack().trackId);
        assertEquals("Subtitles", new UserTrackSelectionPreferences(activity).getSubtitleTrackId());

        // Pausing and stopping the activity ends playback: the controller returns to IDLE and
        // drops its stream URI.
        activityController.pause().stop();
        assertEquals(State.IDLE, controller.getState());
        assertNull(controller.getMediaPlayerController().getStreamUri());
    }

    @Test
    public void playsToTheEndAndOffersTheNextMedia() throws Exception {
        LetterboxVideoActivity activity = launch(42).get();
        SRGLetterboxController controller = letterbox(activity).getController();
        await(() -> controller.getState() == State.PLAYING);
        // Advancing the main looper's clock by 60 seconds lets video 42 play to completion, after
        // which the controller offers the next media.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        await(() -> controller.getNextMedia() != null);
        assertEquals(State.COMPLETED, controller.getState());
        TextView title = activity.findViewById(R.id.next_media_title);
        assertEquals("Four-day working week", title.getText().toString());
        assertEquals(View.VISIBLE, ((View) title.getParent().getParent()).getVisibility());

        ((View) title.getParent().getParent()).findViewById(R.id.player_control_button_play).performClick();
        // The play button in the next-media panel starts video 43.
        await(() -> controller.getState() == State.PLAYING);
        assertEquals("/hls/vod/43/master.m3u8", controller.getMediaPlayerController().getStreamUri().getPath());
    }

    @Test
    public void theBackEndCommandServesTheVideoProviderAtTheDefaultHost() throws Exception {
        // Without the property the factory falls back to DEFAULT_HOST; with backend.port at 0,
        // BackendServer.main starts the back end, and the stream's port shows that the video
        // provider answered at the default host.
        System.clearProperty(SRGUrlFactory.HOST_PROPERTY);
        System.setProperty("backend.port", "0");
        BackendServer.main(new String[0]);
        LetterboxVideoActivity activity = launch(43).get();
        SRGLetterboxController controller = letterbox(activity).getController();
        await(() -> controller.getState() == State.PLAYING);
        assertEquals(Uri.parse(SRGUrlFactory.DEFAULT_HOST).getPort(), controller.getMediaPlayerController().getStreamUri().getPort());
    }

    @Test
    public void showsTheErrorAndRetriesOnceTheProviderAnswers() throws Exception {
        // The port is kept so that the server started later takes the same address the activity
        // already uses.
        int port = server.getPort();
        server.stop();
        LetterboxVideoActivity activity = launch(43).get();
        SRGLetterboxController controller = letterbox(activity).getController();
        await(() -> controller.getState() == State.ERROR);
        // With nothing listening the controller ends in ERROR and shows the unavailable message
        // next to a retry button.
        assertEquals(activity.getString(R.string.LETTERBOX_ERROR_UNAVAILABLE),
                ((TextView) activity.findViewById(R.id.error_user_message)).getText().toString());

        server = new IntegrationLayerServer(port).start();
        // Retry loads again from the restarted server; once playback runs, the error view holding
        // the retry button is gone.
        activity.findViewById(R.id.error_retry).performClick();
        await(() -> controller.getState() == State.PLAYING);
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.error_retry).getParent()).getVisibility());
        assertEquals("/hls/vod/43/master.m3u8", controller.getMediaPlayerController().getStreamUri().getPath());
    }

    @Test
    public void countsDownToAMediaNotYetValid() throws Exception {
        LetterboxVideoActivity activity = launch(44).get();
        SRGLetterboxController controller = letterbox(activity).getController();
        // Video 44 is not valid yet, so the controller blocks, shows the begin-soon text in the
        // countdown and opens no stream.
        await(() -> controller.getState() == State.BLOCKED);
        assertEquals(activity.getString(R.string.PLAYBACK_BEGIN_SOON),
                ((TextView) activity.findViewById(R.id.live_player_control_live_countdown)).getText().toString());
        assertNull(controller.getMediaPlayerController().getStreamUri());
    }
}
