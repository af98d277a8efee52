/*
 * Retrofit interface for the media composition of one urn.
 */
package ch.srg.dataProvider.integrationlayer.requests;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IlMediaCompositionService {
    /**
     * A relative path, resolved under the base url from SRGUrlFactory.getHost().
     */
    @GET("integrationlayer/2.0/mediaComposition/byUrn/{urn}.json")
    Call<MediaComposition> getMediaComposition(@Path("urn") String urn);
}
