/*
 * Retrofit interface of the token service, resolved under getTokenHost().
 */
package ch.srg.dataProvider.integrationlayer.requests;

import ch.srg.dataProvider.integrationlayer.model.TokenGson;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TokenService {
    /**
     * A token whose rights cover the acl, a path pattern ending in "*".
     */
    @GET("tokenize")
    Call<TokenGson> getToken(@Query("acl") String acl);
}
