/*
 * Turns a stream uri into an acl path, requests a token for that acl through TokenService, and
 * appends the token's query parameters to the uri. The request is enqueued, so results reach the
 * caller only through GetUriWithTokenCallback and never as a return value. ignoreServerError
 * decides whether an empty token or a failed request still ends in onTokenLoaded with the
 * untouched uri, or ends in onTokenLoadFailed with a TOKEN reason.
 */
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.util.Log;

import ch.srg.dataProvider.integrationlayer.model.TokenGson;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;
import ch.srg.mediaplayer.SRGMediaPlayerException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches an Akamai token and appends its parameters to a stream uri.
 */
public class AkamaiTokenDataProvider {

    private static final String TAG = "AkamaiTokenDataProvider";

    private TokenService tokenService;

    /**
     * Read inside the callbacks, not in fetch, so a change made while a request is in flight
     * applies to that request.
     */
    private boolean ignoreServerError = true;


    public AkamaiTokenDataProvider(TokenService tokenService) {
        this.tokenService = tokenService;
    }


    public void fetch(final Uri uri, final String mediaIdentifier, final GetUriWithTokenCallback callback) {

        final String path = uri.getPath();
        // Without a path no acl can be built, so the caller is failed at once with call, response
        // and exception all null, and no request is sent.
        if (path == null) {
            callback.onTokenLoadFailed(null, null, mediaIdentifier, null);
            return;
        }

        String acl;
        // Live HLS paths share a single wildcard acl, others use their parent directory
        if (path.contains("/hls/playingLive/")) {
            acl = "/hls/playingLive/*";
        } else {
            acl = path.substring(0, path.lastIndexOf("/") + 1) + "*";
        }
        Log.d(TAG, "token acl: " + acl);

        tokenService.getToken(acl).enqueue(new Callback<TokenGson>() {
            @Override
            public void onResponse(Call<TokenGson> call, Response<TokenGson> tokenResponse) {
                TokenGson tokenResponseBody = tokenResponse.body();
                String queryString;
                if (tokenResponseBody != null) {
                    queryString = tokenResponseBody.getAuthParams();
                    Log.d(TAG, "token = " + queryString);
                } else {
                    queryString = null;
                    Log.e(TAG, "No token for " + mediaIdentifier + " (" + tokenResponse.raw().code() + ")");
                }

                Uri completeUri;
                // Also false when the body was null, which Retrofit returns for a non-2xx status.
                if (!TextUtils.isEmpty(queryString)) {
                    // Each distinct key from the token query is appended once, on top of the query
                    // the uri already has.
                    UrlQuerySanitizer sanitizer = new UrlQuerySanitizer("u.rl/p?" + queryString);
                    sanitizer.parseQuery(queryString);

                    Uri.Builder authorizedUri = uri.buildUpon();
                    for (String key : sanitizer.getParameterSet()) {
                        authorizedUri.appendQueryParameter(key, sanitizer.getValue(key));
                    }
                    completeUri = authorizedUri.build();
                } else if (ignoreServerError) {
                    completeUri = uri;
                } else {
                    callback.onTokenLoadFailed(call, tokenResponse, mediaIdentifier, new SRGMediaPlayerException("token error HTTP " + tokenResponse.raw().code(), null, SRGMediaPlayerException.Reason.TOKEN));
                    return;
                }
                callback.onTokenLoaded(call, tokenResponse, completeUri);
            }

            @Override
            public void onFailure(Call<TokenGson> call, Throwable t) {
                if (ignoreServerError) {
                    Log.e(TAG, "Ignoring token error", t);
                    // response is null here, so onTokenLoaded implementations must accept a null
                    // response.
                    callback.onTokenLoaded(call, null, uri);
                } else {
                    callback.onTokenLoadFailed(call, null, mediaIdentifier, new SRGMediaPlayerException(null, t, SRGMediaPlayerException.Reason.TOKEN));
                }
            }
        });
    }

    public void setIgnoreServerError(boolean ignoreServerError) {
        this.ignoreServerError = ignoreServerError;
    }

    /**
     * Callback of AkamaiTokenDataProvider.
     */
    public interface GetUriWithTokenCallback {
        void onTokenLoaded(Call<TokenGson> call, Response<TokenGson> response, Uri uriWithToken);

        /**
         * exception is null only in the no-path case; network failures pass a null response.
         */
        void onTokenLoadFailed(Call<TokenGson> call, Response<TokenGson> response, String mediaIdentifier, SRGMediaPlayerException exception);

    }
}
