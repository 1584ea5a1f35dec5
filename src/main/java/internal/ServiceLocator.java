package internal;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.EventBus;
import app.SignalManager;

import com.prirero.android.appscripts.AppScriptsExecutor;
import com.prirero.android.di.PipActivitiesMonitor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager;
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl;

import o.EventApiClient;
import shared.AppContext;

/**
 * The one instance of each app-wide helper the screens share (their callers also name it
 * Injector, AppComponents, AppServices, AppContainer).
 */
public final class ServiceLocator {
    private static ContrastModeHelper contrastModeHelper;
    private static AppScriptsExecutor appScriptsExecutor;
    private static SignalManager signalManager;
    private static final EventBus eventBus = new EventBus();
    private static EventApiClient eventApiClient;
    private static final PipActivitiesMonitor pipActivitiesMonitor = new PipActivitiesMonitor();

    /** The app-wide coroutine scope (PrireRoApp's) for work that outlives a screen: the feed's scripts. */
    public static final kotlinx.coroutines.CoroutineScope applicationScope = core.PrireRoApp.composition.appScope();

    private ServiceLocator() {
    }

    public static synchronized ContrastModeHelper getContrastModeHelper() {
        if (contrastModeHelper == null) {
            contrastModeHelper = new ContrastModeHelper();
        }
        return contrastModeHelper;
    }

    public static TrHelper getTrHelper() {
        return TrHelper.getInstance();
    }

    public static synchronized AppScriptsExecutor getAppScriptsExecutor() {
        if (appScriptsExecutor == null) {
            appScriptsExecutor = new AppScriptsExecutor();
        }
        return appScriptsExecutor;
    }

    /** The live signals (web socket) of the active event. */
    public static synchronized SignalManager getSignalManager() {
        if (signalManager == null) {
            signalManager = new SignalManager();
        }
        return signalManager;
    }

    /** The app's event bus (in-app notifications posted by the functions). */
    public static EventBus getEventBus() {
        return eventBus;
    }

    public static LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(AppContext.get());
    }

    public static synchronized EventApiClient eventApiClient() {
        if (eventApiClient == null) {
            eventApiClient = new EventApiClient();
        }
        return eventApiClient;
    }

    /** The ids of the live streams whose screen is open (LiveStreamComposeFragment adds, LiveStreamActivity removes). */
    public static java.util.Set<String> liveStreamRegistry() {
        return liveStreamRegistry;
    }

    private static final java.util.Set<String> liveStreamRegistry = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());

    public static PipActivitiesMonitor pipActivitiesMonitor() {
        return pipActivitiesMonitor;
    }

    private static final o.NotificationLauncher notificationLauncher = new o.NotificationLauncher();

    /** Starts the in-app notifications that push messages carry (o.InAppNotificationHandler). */
    public static o.NotificationLauncher notificationLauncher() {
        return notificationLauncher;
    }

    private static CachedLegalDocumentsStoreManager legalDocumentsStoreManager;
    private static LegalRequirementsManagerImpl legalRequirementsManager;

    /** The legal documents kept for reading offline. */
    public static synchronized CachedLegalDocumentsStoreManager legalDocumentsStoreManager() {
        if (legalDocumentsStoreManager == null) {
            legalDocumentsStoreManager = new CachedLegalDocumentsStoreManager();
        }
        return legalDocumentsStoreManager;
    }

    /** The legal requirements of the app and its events, and the ids the user accepted. */
    public static synchronized LegalRequirementsManagerImpl legalRequirementsManager() {
        if (legalRequirementsManager == null) {
            legalRequirementsManager = new LegalRequirementsManagerImpl(legalDocumentsStoreManager());
        }
        return legalRequirementsManager;
    }

    private static final RumProxy rumProxy = new RumProxy();

    /** The RUM session of the Datadog stand-in (no RUM service runs here). */
    public static RumProxy rumProxy() {
        return rumProxy;
    }

    public static final class RumProxy {
        /** One session for the life of the process, the crash reporter stand-in's. */
        public String rumSessionId() {
            return common.CrashDataProvider.getInstance().getSessionId();
        }
    }

    public static AppScriptsExecutor appScriptsExecutor() {
        return getAppScriptsExecutor();
    }

    /** The event the app shows now. */
    public static core.EventHolder eventHolder() {
        return core.EventHolder.INSTANCE;
    }

    private static o.PrireRoEventHandler credentialRefresher;

    /** What the HTTP client's authenticator asks to renew the event's session on a 401 (o.Logger.Builder, Injection's AppAuthenticator). */
    public static synchronized o.PrireRoEventHandler credentialRefresher() {
        if (credentialRefresher == null) {
            // its own requests go out without the authenticator, so a refused renewal comes back as a 401
            o.SessionRenewalApi api = app.Injection.unauthenticatedRetrofit().create(o.SessionRenewalApi.class);
            credentialRefresher = new o.SessionRenewalHandler(core.PrireRoApp.prireRoRepository(), api, getBroadcastManager());
        }
        return credentialRefresher;
    }

    private static o.AgendaRepository agendaRepository;

    /** What the agenda's day pages load their rows through. */
    public static synchronized o.AgendaRepository getAgendaRepository() {
        if (agendaRepository == null) {
            agendaRepository = new o.AgendaRepository();
        }
        return agendaRepository;
    }

    public static okhttp3.OkHttpClient httpClient() {
        return o.HttpClientHolder.client();
    }

    // What the activation's use case (app.SyncActivationUseCase) is built from.
    private static final java.net.CookieManager cookieManager = new java.net.CookieManager();
    private static app.FeatureConfig featureConfig;
    private static final app.ActivationTracker activationTracker = new app.ActivationTracker();

    /** The backend and local database the activation goes through: the app's repository. */
    public static core.PrireRoRepository activationRepository() {
        return core.PrireRoApp.prireRoRepository();
    }

    /** The same repository, as the provider of the local database. */
    public static core.PrireRoRepository databaseProvider() {
        return core.PrireRoApp.prireRoRepository();
    }

    /** The app's settings: its backend's scheme, host and path. */
    public static app.ApiConfig appSettings() {
        return app.ApiConfig.INSTANCE;
    }

    public static java.net.CookieManager cookieManager() {
        return cookieManager;
    }

    public static synchronized app.FeatureConfig featureConfig() {
        if (featureConfig == null) {
            featureConfig = new app.DefaultFeatureConfig();
        }
        return featureConfig;
    }

    public static app.ActivationTracker activationTracker() {
        return activationTracker;
    }

    private static final common.AppSession appSession = new common.AppSession();
    private static final common.UserStatusTracker userStatusTracker = new common.UserStatusTracker();
    private static com.prirero.android.di.ComponentManager componentManager;

    /** The app's session: its connectivity and the active event. */
    public static common.AppSession appSession() {
        return appSession;
    }

    /** Whether the app is in the foreground (the process lifecycle's observer). */
    public static app.AppStateObserver foregroundTracker() {
        return app.AppTracker.lifecycleObserver();
    }

    public static common.UserStatusTracker userStatusTracker() {
        return userStatusTracker;
    }

    /** What runs as the app comes into view and leaves it (an observer of the process lifecycle). */
    public static synchronized com.prirero.android.di.ComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = new com.prirero.android.di.ComponentManager();
        }
        return componentManager;
    }

    /** One of the app's private preference files, by name. */
    public static android.content.SharedPreferences sharedPreferences(String name) {
        return core.PreferencesProvider.getPreferences(name);
    }
}
