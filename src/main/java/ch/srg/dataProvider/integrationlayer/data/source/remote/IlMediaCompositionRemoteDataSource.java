/*
 * Fetches a media composition asynchronously and reports exactly one outcome per call. A 2xx
 * answer with a body yields the composition; anything else yields a data provider exception naming
 * the urn.
 */
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.mediaplayer.SRGMediaPlayerException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the media composition of an urn from the integration layer.
 */
public class IlMediaCompositionRemoteDataSource {

    private final IlMediaCompositionService ilMediaCompositionService;

    public IlMediaCompositionRemoteDataSource(IlMediaCompositionService ilMediaCompositionService) {
        this.ilMediaCompositionService = ilMediaCompositionService;
    }

    public void getMediaComposition(final String urn, final GetMediaCompositionCallback callback) {
        ilMediaCompositionService.getMediaComposition(urn).enqueue(new Callback<MediaComposition>() {
            @Override
            public void onResponse(Call<MediaComposition> call, Response<MediaComposition> response) {
                // A 2xx answer with an empty body also counts as unavailable.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onMediaCompositionLoaded(response.body());
                } else {
                    // No throwable exists here, so the cause is null; a 404 for urn X reads "media
                    // composition of X: HTTP 404".
                    callback.onDataNotAvailable(new SRGMediaPlayerException("media composition of " + urn + ": HTTP " + response.code(), null, SRGMediaPlayerException.Reason.DATA_PROVIDER));
                }
            }

            @Override
            public void onFailure(Call<MediaComposition> call, Throwable t) {
                // Transport failures carry no status code; the throwable becomes the cause
                // instead.
                callback.onDataNotAvailable(new SRGMediaPlayerException("media composition of " + urn, t, SRGMediaPlayerException.Reason.DATA_PROVIDER));
            }
        });
    }

    /**
     * Callbacks run on the executor Retrofit was built with; when the service comes from IlModule,
     * that is the main thread.
     */
    public interface GetMediaCompositionCallback {
        void onMediaCompositionLoaded(MediaComposition mediaComposition);

        void onDataNotAvailable(SRGMediaPlayerException exception);
    }
}
