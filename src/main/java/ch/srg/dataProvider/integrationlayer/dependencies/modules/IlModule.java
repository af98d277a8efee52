/*
 * Builds the integration layer's network stack in a set order. The vector from the device
 * configuration goes into an OkHttp builder, and the built client and a configured Gson go into
 * the base Retrofit. The media services are created from that Retrofit. The token service gets a
 * Retrofit of its own on the token base url but shares the same client. All answers are delivered
 * on the main thread.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlDataProviderRemote;
import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.requests.IlService;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;
import ch.srg.dataProvider.integrationlayer.retromodel.RationalSerializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the integration layer's client side: Gson, HTTP client, Retrofit and its services.
 */
public class IlModule {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the HTTP cache may hold on disk.
     */
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    /**
     * Answers are handed over on the main thread, where the player acts on them.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post always queues the command, so even a call made on the main thread runs later
            // rather than inline.
            handler.post(command);
        }
    };

    /**
     * The device family the integration layer tailors its answers to.
     */
    public String getVector(Context context) {
        // Only the type bits of uiMode count: television gives "tv", and every other type, car and
        // watch included, gives "mobile".
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return uiMode == Configuration.UI_MODE_TYPE_TELEVISION ? "tv" : "mobile";
    }

    /**
     * Every request names the vector; answers are cached in the application's cache folder.
     */
    public OkHttpClient.Builder provideOkHttpClientBuilder(Context context, Application application, final String vector) {
        // Returned unbuilt so more settings can be added before provideHttpClient builds it.
        return new OkHttpClient.Builder()
                .cache(new Cache(application.getCacheDir(), CACHE_SIZE))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Every request gets the vector appended, e.g. "…/byUrn/x.json" becomes
                    // "…/byUrn/x.json?vector=tv" on a television. Since the url is the cache key,
                    // tv and mobile answers are cached apart.
                    HttpUrl url = chain.request().url().newBuilder().addQueryParameter("vector", vector).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                });
    }

    public OkHttpClient provideHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    /**
     * The XXX pattern reads offsets such as "+01:00" or "Z"; Rational values go through
     * RationalSerializer.
     */
    public Gson providerGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Rational.class, new RationalSerializer())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                .create();
    }

    /**
     * Callbacks of every service made from this Retrofit run on MAIN_THREAD, and its converter
     * uses the Gson configured above.
     */
    public Retrofit provideRetrofitBase(SRGUrlFactory srgUrlFactory, OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(srgUrlFactory.getHost())
                .client(okHttpClient)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public IlService providerIlService(Retrofit retrofit) {
        return retrofit.create(IlService.class);
    }

    public IlMediaCompositionService provideMediaCompositionService(Retrofit retrofit) {
        return retrofit.create(IlMediaCompositionService.class);
    }

    public IlDataProvider provideIlDataProvider(IlService ilService) {
        return new IlDataProvider(ilService);
    }

    public IlDataProviderRemote providerIlDataProviderRemote(IlDataProvider ilDataProvider) {
        return new IlDataProviderRemote(ilDataProvider);
    }

    public TokenService provideTokenService(SRGUrlFactory srgUrlFactory, OkHttpClient okHttpClient) {
        // Sharing the client means token requests also carry the vector and share the cache. The
        // converter uses a default Gson, without the Rational adapter or the date format.
        return new Retrofit.Builder()
                .baseUrl(srgUrlFactory.getTokenHost())
                .client(okHttpClient)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TokenService.class);
    }
}
