/*
 * Builds and holds the app's shared services: OkHttp clients, Retrofit instances, repositories,
 * the encrypted Room database and a set of helper singletons. Most objects are created lazily on
 * first access and then reused, and derived clients are built from the main client so that they
 * share its cookies, cache and interceptors. initInjection must run once before anything that
 * touches the database, the broadcast manager or the legal managers. Otherwise their lateinit
 * fields or requireDatabase throw.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.core.content.edit
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.datadog.android.DatadogEventListener
import com.datadog.android.rum.RumInterceptor
import com.datadog.android.tracing.TracingInterceptor
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.di.ComponentManager
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.net.CookieManager
import java.net.CookiePolicy
import java.security.SecureRandom
import common.ErrorReporter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.HeaderInterceptor
import shared.AppContext

object Injection {
    /** What gives one kind of object (as `LongPressDragProvider` gives the long-press drag config). */
    interface Factory<T> {
        fun get(): T
    }

    /**
     * Runs on the main dispatcher. SupervisorJob keeps one failing child from cancelling its
     * siblings, and uncaught exceptions from launched coroutines go to ErrorReporter instead of
     * crashing.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
        ErrorReporter.report(exception)
    })
    /**
     * Serves as both the encrypted preferences file name and the boolean key inside it.
     */
    private val dbWasCleanedKey = "db_cleaned_key"
    /**
     * Created eagerly. A null store means the default in-memory store, so cookies last only for
     * the process lifetime. Every client built from okHttpClient shares this jar.
     */
    private val cookieManagerProvider = CookieManager(null, CookiePolicy.ACCEPT_ALL)
    private val okHttpCacheProvider = lazy {
        Cache(File(AppContext.get().cacheDir, "http_cache"), 100L * 1024 * 1024)
    } // 100MiB
    /**
     * Application interceptors run in the order added (RumInterceptor, then HeaderInterceptor).
     * The tracing interceptor sees each network request, including redirects and retries.
     * followSslRedirects(false) blocks redirects that switch between http and https, while
     * same-scheme redirects are still followed.
     */
    private val okHttpClientProvider = lazy {
        OkHttpClient.Builder()
            .addInterceptor(RumInterceptor())
            .addNetworkInterceptor(TracingInterceptor())
            .eventListenerFactory(DatadogEventListener.Factory())
            .cookieJar(JavaNetCookieJar(cookieManager()))
            .addInterceptor(HeaderInterceptor())
            .authenticator(AppAuthenticator())
            .followSslRedirects(false)
            .followRedirects(true)
            .cache(okHttpCache())
            .build()
    }
    /**
     * newBuilder keeps the main client's interceptors, cookie jar, cache and connection pool. Only
     * automatic redirect handling is turned off.
     */
    private val noRedirectClientProvider = lazy { okHttpClient().newBuilder().followRedirects(false).build() }
    /**
     * Derived from retrofit(), so it keeps the same base URL and converter and only swaps the
     * client.
     */
    private val noRedirectRetrofitProvider = lazy { retrofit().newBuilder().client(noRedirectClient()).build() }
    private val retrofitProvider = lazy {
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(okHttpClient())
            .addConverterFactory(ApiRepository.converterFactory())
            .build()
    }
    /**
     * Authenticator.NONE means a 401 is returned as-is instead of going through AppAuthenticator.
     */
    private val unauthenticatedRetrofitProvider = lazy {
        retrofit().newBuilder().client(okHttpClient().newBuilder().authenticator(Authenticator.NONE).build()).build()
    }
    /**
     * Touches requireDatabase on first access, so it throws if initInjection has not run yet.
     */
    private val tagStoreProvider = lazy { ApiRepository(retrofit().create(ApiService::class.java), requireDatabase()) }
    private val sessionHandlerProvider = lazy { NoRedirectRepository(noRedirectRetrofit().create(ApiService::class.java)) }
    private val publicRepositoryProvider = lazy {
        // Also reads the lateinit broadcastManager, so the first call must come after
        // initInjection.
        PublicRepositoryImpl(apiRepository(), unauthenticatedRetrofit().create(PublicApiService::class.java), broadcastManager())
    }
    private val registerCallback = lazy { CallbackRegistry(apiRepository()) }
    private val internalProxyProvider = lazy { InternalProxyImpl() }
    private val keepAliveDoFrame = lazy { KeepAliveFrameMonitor() }
    private val contrastModeHelper = lazy { ContrastModeHelper() }
    private val dataCacheProvider = lazy { DataCache(apiRepository()) }
    private val appScriptsExecutorProvider = lazy { AppScriptsExecutor(localAppScriptsExecutor = localAppScriptsExecutor()) }
    /**
     * The lambda reads rumFeatureProvider only when it runs, so it does not matter that that field
     * is declared further down.
     */
    private val splitWrapper = lazy { LocalAppScriptsExecutor(rumFeatureProvider.value) }
    private val globalRumConfigProvider = lazy { GlobalConfig() }
    private val enforceUninterruptedCall = lazy { SignalNameResolver() }
    private val shutdownService = lazy { LongTaskDetector() }
    private val reservedPropertiesProvider = lazy { ReservedPropertiesImpl() }
    private val logTagRemover = lazy { LogTagRemover() }
    private val componentManagerProvider = lazy { ComponentManager() }
    private val logApiProvider = lazy { retrofit().create(LogApi::class.java) }
    private val removeAttributeProvider = lazy { retrofit().create(AttributesApi::class.java) }
    private val disableDebugProvider = lazy { DebugSettings() }
    private var anonymous: NetworkInfoStore = DefaultNetworkInfoStore
    /**
     * Created eagerly. configure() is the first step of initInjection.
     */
    private val addPendingNetworkInfo: StartupConfiguration = ServiceConfiguration()
    private val rumFeatureProvider = lazy { DefaultFeatureProvider() }

    /**
     * These four lateinit fields are assigned only in initInjection, and reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var legalDocumentsStoreManagerProvider: CachedLegalDocumentsStoreManager
    private lateinit var legalRequirementsManagerProvider: LegalRequirementsManagerImpl
    private lateinit var broadcastManager: LocalBroadcastManager
    private lateinit var database: PrireRoDB

    @JvmStatic
    fun legalRequirementsManager(): LegalRequirementsManagerImpl = legalRequirementsManagerProvider

    @JvmStatic
    fun cookieManager(): CookieManager = cookieManagerProvider

    @JvmStatic
    fun okHttpCache(): Cache = okHttpCacheProvider.value

    @JvmStatic
    fun okHttpClient(): OkHttpClient = okHttpClientProvider.value

    @JvmStatic
    fun noRedirectClient(): OkHttpClient = noRedirectClientProvider.value

    @JvmStatic
    fun legalDocumentsStoreManager(): CachedLegalDocumentsStoreManager = legalDocumentsStoreManagerProvider

    @JvmStatic
    fun apiRepository(): ApiRepository = tagStoreProvider.value

    @JvmStatic
    fun noRedirectRepository(): NoRedirectRepository = sessionHandlerProvider.value

    @JvmStatic
    fun publicRepository(): PublicRepository = publicRepositoryProvider.value

    @JvmStatic
    fun callbackRegistry(): CallbackRegistry = registerCallback.value

    @JvmStatic
    fun internalProxy(): InternalProxy = internalProxyProvider.value

    @JvmStatic
    fun frameMonitor(): FrameMonitor = keepAliveDoFrame.value

    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = contrastModeHelper.value

    @JvmStatic
    fun dataCache(): DataCache = dataCacheProvider.value

    @JvmStatic
    fun appScriptsExecutor(): AppScriptsExecutor = appScriptsExecutorProvider.value

    @JvmStatic
    fun localAppScriptsExecutor(): LocalAppScriptsExecutor = splitWrapper.value

    @JvmStatic
    fun globalConfig(): GlobalConfig = globalRumConfigProvider.value

    @JvmStatic
    fun signalNameResolver(): SignalNameResolver = enforceUninterruptedCall.value

    @JvmStatic
    fun longTaskDetector(): LongTaskDetector = shutdownService.value

    @JvmStatic
    fun reservedProperties(): ReservedProperties = reservedPropertiesProvider.value

    @JvmStatic
    fun logTagRemover(): LogTagRemover = logTagRemover.value

    @JvmStatic
    fun componentManager(): ComponentManager = componentManagerProvider.value

    @JvmStatic
    fun logApi(): LogApi = logApiProvider.value

    @JvmStatic
    fun attributesApi(): AttributesApi = removeAttributeProvider.value

    @JvmStatic
    fun debugSettings(): DebugSettings = disableDebugProvider.value

    @JvmStatic
    fun networkInfoStore(): NetworkInfoStore = anonymous

    @JvmStatic
    fun broadcastManager(): LocalBroadcastManager = broadcastManager

    fun rumFeature(): FeatureProvider = rumFeatureProvider.value

    @JvmStatic
    fun initInjection(context: Context) {
        addPendingNetworkInfo.configure()
        // Clean the external database folder once
        val preferences = encryptedPrefs(dbWasCleanedKey)
        // The flag is written only after a successful clean. A failure is reported and retried on
        // the next start, and if external storage is unavailable (null folder), nothing happens
        // and the flag stays false.
        if (!preferences.getBoolean(dbWasCleanedKey, false)) {
            context.getExternalFilesDir("db")?.let {
                try {
                    FileCleaner.clean(it)
                    preferences.edit { putBoolean(dbWasCleanedKey, true) }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }

        // Generate and store a random database password on first use
        val storedPassword = PrireRoDB.passwordPreferences(context).getString("db_password_prefs", "")
        // A missing value (default "") or a stored empty string both lead to generating a new
        // password.
        val databasePassword = if (storedPassword.isNullOrEmpty()) {
            val passwordPreferences = PrireRoDB.passwordPreferences(context)
            val secureRandom = SecureRandom()
            // Each of the 20 characters is drawn uniformly by SecureRandom from the 62 digits and
            // letters.
            val length = 20
            val alphaNumericString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
            val s = StringBuilder(length)
            for (i in 0 until length)
                s.append(alphaNumericString[secureRandom.nextInt(alphaNumericString.length)])
            val generated = s.toString()
            // The password is persisted before the database is opened, so later starts reuse it. A
            // different password would fail to open the existing encrypted file.
            passwordPreferences.edit { putString("db_password_prefs", generated) }
            generated
        } else {
            storedPassword
        }

        // SQLCipher's SupportFactory encrypts the Room database with the password bytes, and the
        // three migrations let older schemas upgrade instead of failing to open.
        database = Room.databaseBuilder(context, PrireRoDB::class.java, "PrireRoDb")
            .addMigrations(PrireRoDB.MIGRATION_1, PrireRoDB.MIGRATION_2, PrireRoDB.MIGRATION_3)
            .openHelperFactory(SupportFactory(SQLiteDatabase.getBytes(databasePassword.toCharArray())))
            .build()
        legalDocumentsStoreManagerProvider = CachedLegalDocumentsStoreManager()
        legalRequirementsManagerProvider = LegalRequirementsManagerImpl(cachedStoreManager = legalDocumentsStoreManagerProvider)
        // Reading the provider here forces the main client, and with it the disk cache, to be
        // created during init.
        NetworkService.instance = NetworkService(okHttpClientProvider.value, scope, context)
        // Assigned last, so publicRepository only works once init has fully completed.
        broadcastManager = LocalBroadcastManager.getInstance(context)
    }

    @JvmStatic
    fun encryptedPrefs(name: String): SharedPreferences {
        val context: Context = AppContext.get()
        return EncryptedSharedPreferences.create(
            context, name, MasterKey.Builder(context, name).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @JvmStatic
    fun serviceClient(): ServiceClient = ServiceClients.create(DefaultServiceClientConfig())

    @JvmStatic
    @Composable
    fun createMediaLoader(): MediaLoader {
        // Reads a CompositionLocal, so it can only be called during composition. It returns a
        // fresh loader that inherits the ambient loader's settings.
        val builder = LocalMediaLoader.current.newBuilder()
        val components = MediaComponents.Builder()
        // The platform decoder needs API 28
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            components.decoders.add(PlatformMediaDecoder(AppContext.get()))
        } else {
            components.decoders.add(FallbackMediaDecoder())
        }
        builder.components = components.build()
        // Media requests go through the main client, so they share its interceptors, cookies,
        // authenticator and HTTP cache.
        builder.callFactory = okHttpClientProvider.value
        return builder.build()
    }

    @JvmStatic
    fun retrofit(): Retrofit = retrofitProvider.value

    @JvmStatic
    fun unauthenticatedRetrofit(): Retrofit = unauthenticatedRetrofitProvider.value

    @JvmStatic
    fun noRedirectRetrofit(): Retrofit = noRedirectRetrofitProvider.value

    @JvmStatic
    fun requireDatabase(): PrireRoDB {
        // This is an explicit check so callers get a clear IllegalStateException instead of a
        // lateinit access error.
        if (!::database.isInitialized) {
            throw IllegalStateException("Injection#initInjection should be called before accessing components.")
        }
        return database
    }
}
