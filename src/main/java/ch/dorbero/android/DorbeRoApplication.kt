/*
 * Serves as the app's object graph. Every shared object is a lazy property, built on first use
 * from the objects it needs, so the environment, database, Retrofit and repositories are each made
 * once per process. provide looks them up by type for AppViewModelFactory, and every API shares
 * one OkHttpClient that adds the session's bearer token.
 */
package ch.dorbero.android

import android.app.Application
import androidx.room.Room
import ch.dorbero.android.database.DorbeRoDatabase
import auth.AuthRepository
import auth.LoginRepository
import common.Environment
import cache.CacheStore
import network.AccountApi
import network.UserApi
import notification.NotificationManager
import repository.AccountRepository
import repository.ModerationRepository
import repository.NavigationLinkRepository
import repository.PendingCommentsRepository
import tracking.AnalyticsTracker
import user.UserRepository
import network.BriefingApi
import network.MoreApi
import network.SiteApi
import network.DebateApi
import comments.CommentRepository
import repository.DebateRepository
import common.RemoteConfigReader
import tracking.Tracker
import push.PushApi
import push.PushNotificationManager
import network.UserDataApi
import okhttp3.OkHttpClient
import repository.BriefingRepository
import repository.MoreRepository
import repository.RegistrationRepository
import repository.SessionManager
import repository.NavigationRepository
import repository.SettingsRepository
import repository.SiteRepository
import repository.UserDataStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app: makes once the objects its screens and view models share. */
class DorbeRoApplication : Application() {

    /**
     * Loaded on first use; Retrofit reads its base url from it.
     */
    val environment by lazy { Environment.load(this) }
    val settingsRepository by lazy { SettingsRepository(this) }
    /**
     * Room builds one database file named dorbero.db, and every DAO below comes from this one
     * instance.
     */
    val database by lazy { Room.databaseBuilder(this, DorbeRoDatabase::class.java, "dorbero.db").build() }

    /** Sends the logged-in user's token with every request to the back end. */
    val okHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val token = settingsRepository.authToken()
            val request = chain.request()
            // With no token the request goes out unchanged; with token abc it carries the header
            // Authorization: Bearer abc.
            chain.proceed(if (token == null) request else request.newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
    }
    /**
     * Built only when the first API is created. Every API interface below comes from this
     * instance, so all share the base url, the client and Gson conversion.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(environment.api.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * PushApi is handed over as a Lazy, so making the push manager does not yet build Retrofit or
     * load the environment.
     */
    val pushNotificationManager by lazy { PushNotificationManager(this, settingsRepository, lazy { retrofit.create(PushApi::class.java) }) }

    val siteRepository by lazy { SiteRepository(retrofit.create(SiteApi::class.java), database.activatedSiteDao()) }

    val debateRepository by lazy { DebateRepository(retrofit.create(DebateApi::class.java), database.likedCommentDao(), settingsRepository) }
    /**
     * Uses the shared debateRepository instance rather than making its own.
     */
    val commentRepository by lazy { CommentRepository(retrofit.create(DebateApi::class.java), debateRepository) }
    val tracker by lazy { Tracker(this) }
    val remoteConfigReader by lazy { RemoteConfigReader(this) }
    val briefingRepository by lazy {
        BriefingRepository(retrofit.create(BriefingApi::class.java), database.briefingDao(), settingsRepository)
    }
    val userDataStore by lazy { UserDataStore(retrofit.create(UserDataApi::class.java), settingsRepository) }
    val accountApi: AccountApi by lazy { retrofit.create(AccountApi::class.java) }
    /**
     * The login and auth repositories get this one session manager, so both see the same session.
     */
    val sessionManager by lazy { SessionManager(settingsRepository, tracker) }
    val loginRepository by lazy { LoginRepository(accountApi, sessionManager) }
    val authRepository by lazy { AuthRepository(accountApi, sessionManager) }
    val registrationRepository by lazy { RegistrationRepository(this, accountApi) }

    val userApi: UserApi by lazy { retrofit.create(UserApi::class.java) }
    val moderationRepository by lazy { ModerationRepository(userApi, settingsRepository) }
    val pendingCommentsRepository by lazy { PendingCommentsRepository(moderationRepository, authRepository) }
    val navigationLinkRepository by lazy { NavigationLinkRepository(userApi) }
    val accountRepository by lazy { AccountRepository(accountApi, userApi) }
    val userRepository by lazy { UserRepository(accountApi, userApi) }
    val cacheStore by lazy { CacheStore() }
    val notificationManager by lazy { NotificationManager(settingsRepository) }
    val analyticsTracker by lazy { AnalyticsTracker() }
    val navigationRepository by lazy {
        NavigationRepository(retrofit.create(MoreApi::class.java), database.navigationLinkDao(), settingsRepository)
    }
    val moreRepository by lazy { MoreRepository(retrofit.create(MoreApi::class.java), briefingRepository) }

    /**
     * Holds the application itself, so it can resolve constructor parameters through provide.
     */
    val viewModelFactory by lazy { AppViewModelFactory(this) }

    override fun onCreate() {
        super.onCreate()
        // Reading pushNotificationManager here makes it at start-up, while every other object
        // waits for its first use.
        pushNotificationManager.createChannel()
    }

    /** The objects view models are made with, by type; each is made when first asked for. */
    private val objects: Map<Class<*>, () -> Any> = mapOf(
        Application::class.java to { this },
        Environment::class.java to { environment },
        SettingsRepository::class.java to { settingsRepository },
        SiteRepository::class.java to { siteRepository },
        DebateRepository::class.java to { debateRepository }, CommentRepository::class.java to { commentRepository },
        Tracker::class.java to { tracker }, RemoteConfigReader::class.java to { remoteConfigReader },
        BriefingRepository::class.java to { briefingRepository },
        MoreRepository::class.java to { moreRepository },
        UserDataStore::class.java to { userDataStore },
        SessionManager::class.java to { sessionManager },
        LoginRepository::class.java to { loginRepository },
        AuthRepository::class.java to { authRepository },
        RegistrationRepository::class.java to { registrationRepository },
        ModerationRepository::class.java to { moderationRepository },
        PendingCommentsRepository::class.java to { pendingCommentsRepository },
        NavigationLinkRepository::class.java to { navigationLinkRepository },
        AccountRepository::class.java to { accountRepository },
        UserRepository::class.java to { userRepository },
        CacheStore::class.java to { cacheStore },
        NotificationManager::class.java to { notificationManager },
        AnalyticsTracker::class.java to { analyticsTracker },
        NavigationRepository::class.java to { navigationRepository },
    )

    fun provide(type: Class<*>): Any =
        objects.entries.firstOrNull { type.isAssignableFrom(it.key) }?.value?.invoke()
            ?: throw IllegalArgumentException("the app makes no $type")
}
