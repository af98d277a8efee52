/*
 * Holds one process-wide set of network and player objects, wired together in the constructor from
 * module factories. Data flows from the application context to the vector and http client builder,
 * then into the http client. The client, gson and the url factory make Retrofit, whose services
 * feed the data providers and data sources. Providers wrapped in DoubleCheck build their object on
 * the first get and share it afterwards. init must run before getInstance.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.app.Application;
import android.content.Context;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider;
import ch.srg.dataProvider.integrationlayer.data.source.remote.AkamaiTokenDataProvider_Factory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlDataProviderRemote;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlMediaCompositionRemoteDataSource;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlMediaCompositionRemoteDataSource_Factory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_GetVectorFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideHttpClientFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideIlDataProviderFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideMediaCompositionServiceFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideOkHttpClientBuilderFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideRetrofitBaseFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideTokenServiceFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProviderGsonFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProviderIlDataProviderRemoteFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProviderIlServiceFactory;
import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.requests.IlService;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxControllerRepository;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule;
import ch.srg.srgmediaplayer.fragment.dependencies.modules.LetterBoxModule_ProvideUrlDecoratorFactory;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The player's object graph, made once per application from the modules' factories.
 */
public class SRGLetterboxDependencies {
    /**
     * Stays until init is called with another application; only the synchronized static methods
     * read or set it.
     */
    private static SRGLetterboxDependencies instance;

    /**
     * Lets init tell whether this graph was built for the application it is given.
     */
    private final Application application;
    /**
     * Each of the four providers below hands out one object: the first getter call builds it, and
     * later calls return the same instance.
     */
    private final Provider<LetterBoxUrlDecorator> urlDecorator;
    private final Provider<IlMediaCompositionRemoteDataSource> mediaCompositionDataSource;
    private final Provider<AkamaiTokenDataProvider> tokenDataProvider;
    private final Provider<IlDataProviderRemote> ilDataProviderRemote;
    /**
     * Built right away in the constructor, not through a provider.
     */
    private final SRGLetterboxControllerRepository controllerRepository;

    private SRGLetterboxDependencies(Application application) {
        this.application = application;
        IlModule ilModule = new IlModule();
        // Both providers return the application, so objects built from a context never hold an
        // activity that was passed to init.
        Provider<Context> contextProvider = () -> application;
        Provider<Application> applicationProvider = () -> application;
        // vector and httpClientBuilder are not wrapped in DoubleCheck, so they do no caching of
        // their own.
        Provider<String> vector = IlModule_GetVectorFactory.create(ilModule, contextProvider);
        Provider<OkHttpClient.Builder> httpClientBuilder = IlModule_ProvideOkHttpClientBuilderFactory.create(ilModule, contextProvider, applicationProvider, vector);
        // This one client is passed both to Retrofit and to the token service.
        Provider<OkHttpClient> httpClient = DoubleCheck.provider(IlModule_ProvideHttpClientFactory.create(ilModule, httpClientBuilder));
        Provider<Gson> gson = DoubleCheck.provider(IlModule_ProviderGsonFactory.create(ilModule));
        // fromSettings runs at most once, on first use; Retrofit and the token service then share
        // the url factory it returned.
        Provider<SRGUrlFactory> urlFactory = DoubleCheck.provider(SRGUrlFactory::fromSettings);
        // Each factory takes the providers it needs, so these lines must stay in dependency order:
        // a provider has to exist before it is passed on.
        Provider<Retrofit> retrofit = DoubleCheck.provider(IlModule_ProvideRetrofitBaseFactory.create(ilModule, urlFactory, httpClient, gson));
        Provider<IlService> ilService = DoubleCheck.provider(IlModule_ProviderIlServiceFactory.create(ilModule, retrofit));
        Provider<IlMediaCompositionService> mediaCompositionService = DoubleCheck.provider(IlModule_ProvideMediaCompositionServiceFactory.create(ilModule, retrofit));
        Provider<IlDataProvider> ilDataProvider = DoubleCheck.provider(IlModule_ProvideIlDataProviderFactory.create(ilModule, ilService));
        ilDataProviderRemote = DoubleCheck.provider(IlModule_ProviderIlDataProviderRemoteFactory.create(ilModule, ilDataProvider));
        // Built from the url factory and the shared client, not from Retrofit.
        Provider<TokenService> tokenService = DoubleCheck.provider(IlModule_ProvideTokenServiceFactory.create(ilModule, urlFactory, httpClient));
        tokenDataProvider = DoubleCheck.provider(AkamaiTokenDataProvider_Factory.create(tokenService));
        mediaCompositionDataSource = DoubleCheck.provider(IlMediaCompositionRemoteDataSource_Factory.create(mediaCompositionService));
        // A new LetterBoxModule builds the decorator from the application context on the first
        // get.
        urlDecorator = DoubleCheck.provider(LetterBoxModule_ProvideUrlDecoratorFactory.create(new LetterBoxModule(), contextProvider));
        controllerRepository = new SRGLetterboxControllerRepository(application);
    }

    /**
     * Makes the graph for the context's application, unless it is already made for it.
     */
    public static synchronized void init(Context context) {
        // A ClassCastException follows if the application context is not an Application.
        Application application = (Application) context.getApplicationContext();
        // The same application keeps the graph and every object it cached. Any other application
        // gets a new graph, and the old graph's objects are no longer handed out.
        if (instance == null || instance.application != application) {
            instance = new SRGLetterboxDependencies(application);
        }
    }

    /**
     * Throws IllegalStateException until init has run; being synchronized with init, it returns
     * the instance init last stored, fully built.
     */
    public static synchronized SRGLetterboxDependencies getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SRGLetterboxDependencies.init was not called");
        }
        return instance;
    }

    /**
     * Concurrent first calls still build the decorator only once, because DoubleCheck locks around
     * the build.
     */
    public LetterBoxUrlDecorator getUrlDecorator() {
        return urlDecorator.get();
    }

    public IlMediaCompositionRemoteDataSource getMediaCompositionDataSource() {
        return mediaCompositionDataSource.get();
    }

    public AkamaiTokenDataProvider getTokenDataProvider() {
        return tokenDataProvider.get();
    }

    public IlDataProviderRemote getIlDataProviderRemote() {
        return ilDataProviderRemote.get();
    }

    /**
     * Unlike the other getters, returns the object made in the constructor, with no provider in
     * between.
     */
    public SRGLetterboxControllerRepository getSrgLetterboxControllerRepository() {
        return controllerRepository;
    }
}
