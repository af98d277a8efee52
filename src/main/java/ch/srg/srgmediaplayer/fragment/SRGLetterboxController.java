/*
 * Runs one playback session at a time through a single engine. play bumps a generation counter,
 * clears the old session and asks for the composition. Each asynchronous answer (composition,
 * token, next media) is dropped unless the generation still matches, so a later play or stop wins
 * over late replies. The main chapter is checked against its validity window, its best resource is
 * picked and, for token-protected streams, signed before the engine starts. Engine events map onto
 * State, and every state or track change is pushed to all listeners.
 */
package ch.srg.srgmediaplayer.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlMediaCompositionRemoteDataSource;
import ch.srg.dataProvider.integrationlayer.model.TokenGson;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.Media;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.Presentation;
import ch.srg.dataProvider.integrationlayer.retromodel.Protocol;
import ch.srg.dataProvider.integrationlayer.retromodel.Resource;
import ch.srg.mediaplayer.AudioTrack;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.mediaplayer.SubtitleTrack;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.fragment.utils.UserTrackSelectionPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Plays a media by urn: loads its composition, signs its stream with a token when it needs one,
 * hands the stream to the engine and reports its state. Parcels as its id, so a dialog can find
 * it again in the repository.
 */
public class SRGLetterboxController implements Parcelable, SRGMediaPlayerController.Listener {

    public enum State {
        IDLE,
        LOADING,
        READY,
        PLAYING,
        PAUSED,
        /**
         * The media is not yet or no longer valid.
         */
        BLOCKED,
        ERROR,
        COMPLETED
    }

    public interface Listener {
        void onLetterboxStateChanged(SRGLetterboxController controller);
    }

    /**
     * Key in the repository and the only thing written to a parcel.
     */
    private final String id;
    private final Context context;
    private final SRGMediaPlayerController mediaPlayerController = new SRGMediaPlayerController();
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private State state = State.IDLE;
    /**
     * Incremented by play and stop; async callbacks capture it and act only if it is unchanged.
     */
    private int generation;
    private String urn;
    /**
     * Kept with urn so retry replays from the same point.
     */
    private Long startPosition;
    private MediaComposition mediaComposition;
    private Chapter chapter;
    private Resource resource;
    private SRGMediaPlayerException error;
    /**
     * Set only while COMPLETED, after the next-media lookup; null hides the continuous playback
     * overlay.
     */
    private Media nextMedia;

    SRGLetterboxController(Context context, String id) {
        // Keeps the application context, so the controller, which the repository holds beyond any
        // fragment, keeps no activity.
        this.context = context.getApplicationContext();
        this.id = id;
        // The engine reports its events back through onMediaPlayerEvent.
        mediaPlayerController.setListener(this);
    }

    public String getId() {
        return id;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Plays the media from startPosition in milliseconds; null plays from its start (a live
     * stream from its live edge).
     */
    public void play(String urn, Long startPosition) {
        // Captured first so this request's callbacks can tell whether a newer play or stop came
        // after it.
        final int request = ++generation;
        // Releases the previous stream so it doesn't keep playing while the new composition loads.
        mediaPlayerController.release();
        this.urn = urn;
        this.startPosition = startPosition;
        // Old session data is cleared before LOADING is announced, so listeners never see the new
        // state paired with the previous media.
        mediaComposition = null;
        chapter = null;
        resource = null;
        error = null;
        nextMedia = null;
        setState(State.LOADING);
        dependencies().getMediaCompositionDataSource().getMediaComposition(urn, new IlMediaCompositionRemoteDataSource.GetMediaCompositionCallback() {
            @Override
            public void onMediaCompositionLoaded(MediaComposition mediaComposition) {
                // Stale answer: a newer play or stop has run since this request, so it is ignored.
                if (request == generation) {
                    onMediaComposition(request, mediaComposition);
                }
            }

            @Override
            public void onDataNotAvailable(SRGMediaPlayerException exception) {
                if (request == generation) {
                    fail(exception);
                }
            }
        });
    }

    private void onMediaComposition(final int request, MediaComposition mediaComposition) {
        this.mediaComposition = mediaComposition;
        // Only the main chapter is played; without one the session fails.
        chapter = mediaComposition.getMainChapter();
        if (chapter == null) {
            fail(new SRGMediaPlayerException("no chapter " + urn, null, SRGMediaPlayerException.Reason.DATA_PROVIDER));
            return;
        }
        // Validity is checked before any resource is chosen, so a blocked media leaves resource
        // null and reports no 360 presentation.
        if (isNotYetValid() || isExpired()) {
            setState(State.BLOCKED);
            return;
        }
        resource = pickResource(chapter);
        if (resource == null) {
            fail(new SRGMediaPlayerException("no stream for " + urn, null, SRGMediaPlayerException.Reason.DATA_PROVIDER));
            return;
        }
        Uri uri = Uri.parse(resource.url);
        // Constant-first equals also sends a resource with no token type straight to the engine.
        if (!Resource.TOKEN_TYPE_AKAMAI.equals(resource.tokenType)) {
            startEngine(uri);
            return;
        }
        AkamaiTokenDataProvider tokenDataProvider = dependencies().getTokenDataProvider();
        // The token round trip is asynchronous, so the generation is checked again on its reply.
        tokenDataProvider.fetch(uri, urn, new AkamaiTokenDataProvider.GetUriWithTokenCallback() {
            @Override
            public void onTokenLoaded(Call<TokenGson> call, Response<TokenGson> response, Uri uriWithToken) {
                if (request == generation) {
                    startEngine(uriWithToken);
                }
            }

            @Override
            public void onTokenLoadFailed(Call<TokenGson> call, Response<TokenGson> response, String mediaIdentifier, SRGMediaPlayerException exception) {
                if (request == generation) {
                    fail(exception);
                }
            }
        });
    }

    /**
     * HLS streams first, then the best quality.
     */
    private static Resource pickResource(Chapter chapter) {
        // Keeps the highest rank; the strict comparison keeps the earlier of equal ranks, and an
        // empty list gives null.
        Resource best = null;
        for (Resource candidate : chapter.getResourceList()) {
            if (best == null || rank(candidate) > rank(best)) {
                best = candidate;
            }
        }
        return best;
    }

    private static int rank(Resource resource) {
        // HLS adds 10 on top of the quality's ordinal, e.g. HLS at ordinal 1 scores 11 and beats
        // non-HLS at ordinal 2 scoring 2; a missing quality counts as 0.
        boolean hls = resource.protocol == Protocol.HLS || resource.protocol == Protocol.HLS_DVR;
        return (hls ? 10 : 0) + (resource.quality != null ? resource.quality.ordinal() : 0);
    }

    private void startEngine(Uri uri) {
        // A null start position reaches the engine as -1.
        mediaPlayerController.play(uri, startPosition != null ? startPosition : -1);
    }

    private void fail(SRGMediaPlayerException exception) {
        // Error is stored before the state change, so listeners reading getError on ERROR find it.
        error = exception;
        setState(State.ERROR);
    }

    /**
     * Plays the last media again, from where it was asked for.
     */
    public void retry() {
        // No-op before the first play; stop keeps the urn, so retry works after it too.
        if (urn != null) {
            play(urn, startPosition);
        }
    }

    public void stop() {
        // Invalidates any pending composition, token or next-media callback; urn and composition
        // stay for retry and display.
        generation++;
        mediaPlayerController.release();
        setState(State.IDLE);
    }

    @Override
    public void onMediaPlayerEvent(SRGMediaPlayerController mediaPlayerController, SRGMediaPlayerController.Event event) {
        switch (event) {
            case READY:
                // Saved track choices are applied before READY is announced, so listeners already
                // see them.
                applyUserTrackSelection();
                setState(State.READY);
                break;
            case PLAYING:
                setState(State.PLAYING);
                break;
            case PAUSED:
                setState(State.PAUSED);
                break;
            case ERROR:
                // The engine's own exception becomes this controller's error.
                fail(mediaPlayerController.getError());
                break;
            case COMPLETED:
                setState(State.COMPLETED);
                // State goes to COMPLETED first, because the next-media reply is accepted only
                // while that state holds.
                loadNextMedia();
                break;
            default:
                // Other events leave the state unchanged but still let listeners refresh.
                notifyListeners();
        }
    }

    private void applyUserTrackSelection() {
        // Track ids from preferences are matched exactly; a null or unknown id leaves the engine's
        // current track in place.
        UserTrackSelectionPreferences preferences = new UserTrackSelectionPreferences(context);
        String audioTrackId = preferences.getAudioTrackId();
        for (AudioTrack audioTrack : getAudioTrackList()) {
            if (audioTrack.trackId.equals(audioTrackId)) {
                mediaPlayerController.setAudioTrack(audioTrack);
            }
        }
        String subtitleTrackId = preferences.getSubtitleTrackId();
        for (SubtitleTrack subtitleTrack : getSubtitleTrackList()) {
            if (subtitleTrack.trackId.equals(subtitleTrackId)) {
                mediaPlayerController.setSubtitleTrack(subtitleTrack);
            }
        }
    }

    private void loadNextMedia() {
        // Reads the generation without bumping it: the lookup belongs to the current session, not
        // a new one.
        final int request = generation;
        dependencies().getIlDataProviderRemote().getNextMedia(urn, media -> {
            // A reply is kept only if no play or stop followed and playback is still completed.
            if (request == generation && state == State.COMPLETED) {
                nextMedia = media;
                notifyListeners();
            }
        });
    }

    public void playNext() {
        if (nextMedia != null) {
            // The next media starts from its beginning.
            play(nextMedia.urn, null);
        }
    }

    public void cancelContinuousPlayback() {
        // State stays COMPLETED; with nextMedia null the overlay hides.
        nextMedia = null;
        notifyListeners();
    }

    private void setState(State state) {
        this.state = state;
        notifyListeners();
    }

    private void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onLetterboxStateChanged(this);
        }
    }

    private static SRGLetterboxDependencies dependencies() {
        return SRGLetterboxDependencies.getInstance();
    }

    public boolean isNotYetValid() {
        // Not yet valid while now is strictly before validFrom; false with no chapter or no lower
        // bound.
        return chapter != null && chapter.validFrom != null && System.currentTimeMillis() < chapter.validFrom.getTime();
    }

    public boolean isExpired() {
        // Expired from the very millisecond of validTo: now equal to validTo already counts as
        // expired.
        return chapter != null && chapter.validTo != null && System.currentTimeMillis() >= chapter.validTo.getTime();
    }

    public boolean isStereoscopicAvailable() {
        // False until a resource has been picked, e.g. while loading or blocked.
        return resource != null && resource.presentation == Presentation.VIDEO_360;
    }

    public State getState() {
        return state;
    }

    public String getUrn() {
        return urn;
    }

    public MediaComposition getMediaComposition() {
        return mediaComposition;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public SRGMediaPlayerException getError() {
        return error;
    }

    public Media getNextMedia() {
        return nextMedia;
    }

    public SRGMediaPlayerController getMediaPlayerController() {
        return mediaPlayerController;
    }

    public List<AudioTrack> getAudioTrackList() {
        return mediaPlayerController.getAudioTrackList();
    }

    public List<SubtitleTrack> getSubtitleTrackList() {
        return mediaPlayerController.getSubtitleTrackList();
    }

    public SubtitleTrack getSubtitleTrack() {
        return mediaPlayerController.getSubtitleTrack();
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        mediaPlayerController.setAudioTrack(audioTrack);
        // Listeners are told so track menus refresh right away.
        notifyListeners();
    }

    public void setSubtitleTrack(SubtitleTrack subtitleTrack) {
        mediaPlayerController.setSubtitleTrack(subtitleTrack);
        notifyListeners();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is written; reading it back looks the live controller up in the repository.
        dest.writeString(id);
    }

    /**
     * null when the repository no longer holds the controller.
     */
    public static final Creator<SRGLetterboxController> CREATOR = new Creator<SRGLetterboxController>() {
        @Override
        public SRGLetterboxController createFromParcel(Parcel source) {
            // Resolves to the instance held by the repository rather than building a new
            // controller.
            return dependencies().getSrgLetterboxControllerRepository().getController(source.readString());
        }

        @Override
        public SRGLetterboxController[] newArray(int size) {
            return new SRGLetterboxController[size];
        }
    };
}
