/*
 * Wraps the recommended media list request. The request runs asynchronously, and the callback gets
 * the first entry whose urn differs from the given one, or null on any failure or empty answer.
 */
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.retromodel.Media;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaListResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Finds the media to play after another one, among the integration layer's recommendations.
 */
public class IlDataProviderRemote {

    private final IlDataProvider ilDataProvider;

    public IlDataProviderRemote(IlDataProvider ilDataProvider) {
        this.ilDataProvider = ilDataProvider;
    }

    /**
     * Reports the first recommended media other than urn, or null when there is none or the list
     * can't be had.
     */
    public void getNextMedia(final String urn, final NextMediaCallback callback) {
        ilDataProvider.getRecommendedMediaList(urn).enqueue(new Callback<MediaListResult>() {
            @Override
            public void onResponse(Call<MediaListResult> call, Response<MediaListResult> response) {
                Media next = null;
                // Retrofit gives a null body for non-2xx answers, so HTTP errors also end in null.
                if (response.body() != null && response.body().getMediaList() != null) {
                    for (Media media : response.body().getMediaList()) {
                        // The playing media itself is skipped: for urn A and list [A, B, C] the
                        // result is B, and for [A] it is null. urn must be non-null.
                        if (!urn.equals(media.urn)) {
                            next = media;
                            break;
                        }
                    }
                }
                callback.onNextMedia(next);
            }

            @Override
            public void onFailure(Call<MediaListResult> call, Throwable t) {
                // To the caller, a transport failure looks the same as having no recommendation.
                callback.onNextMedia(null);
            }
        });
    }

    public interface NextMediaCallback {
        void onNextMedia(Media media);
    }
}
