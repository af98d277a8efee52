/*
 * Thin layer over IlService that hands out the recommended media list call.
 */
package ch.srg.dataProvider.integrationlayer.requests;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaListResult;

import retrofit2.Call;

/**
 * The integration layer's media list requests.
 */
public class IlDataProvider {
    private final IlService ilService;

    public IlDataProvider(IlService ilService) {
        this.ilService = ilService;
    }

    /**
     * The call has not run yet; the caller enqueues or executes it, once.
     */
    public Call<MediaListResult> getRecommendedMediaList(String urn) {
        return ilService.getRecommendedMediaList(urn);
    }
}
