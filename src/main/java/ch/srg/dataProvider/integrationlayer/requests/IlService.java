/*
 * Retrofit interface for the recommended media list of one urn.
 */
package ch.srg.dataProvider.integrationlayer.requests;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaListResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IlService {
    /**
     * Retrofit substitutes the urn into the path, url-encoded.
     */
    @GET("integrationlayer/2.0/mediaList/recommended/byUrn/{urn}.json")
    Call<MediaListResult> getRecommendedMediaList(@Path("urn") String urn);
}
