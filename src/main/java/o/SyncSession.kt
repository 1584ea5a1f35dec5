package o

import app.ActivationApi
import app.SyncActivationUseCase
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.result.NetworkResult
import core.PrireRoApp
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope

/**
 * One sync of an event with the node that serves it. [activate] activates the code (a new one
 * through [SyncActivationUseCase.activate], an installed event's through
 * [SyncActivationUseCase.activateEvent]) and then runs [SessionSyncJob], which loads the person's
 * session, user and bootstrap through this session's calls and makes the event the active one
 * through its steps ([prepareEvent] is the repository's).
 */
class SyncSession(private val api: ActivationApi = ActivationApi()) {
    private val completed = AtomicBoolean(false)

    @Volatile
    private var cancelled = false

    private val handler = Handler { _, stop -> if (cancelled) stop() }
    private val keyProvider = KeyProvider()
    private val bootstrapStore = BootstrapStore()

    /** Decides whether an event may still be synced: it stops the sync once the session was cancelled. */
    fun interface Handler {
        fun onEvent(event: PrireRoEvent, stop: () -> Unit)
    }

    /** Puts the synced person's keys into the template values. */
    class KeyProvider {
        suspend fun handle(event: PrireRoEvent) {
            SyncActivationUseCase.updateRenderKeys(event, HashMap<String, Any?>(event.user ?: emptyMap()))
        }
    }

    /** Keeps the last bootstrap data a sync loaded. */
    class BootstrapStore {
        @Volatile
        var bootstrap: Map<String, Any>? = null
            private set

        fun store(bootstrap: Map<String, Any>) {
            this.bootstrap = bootstrap
        }
    }

    /** Where the event's analytics go, and the id of this app run's view, as the bootstrap gives them. */
    class CrashData {
        @Volatile
        var analyticsUrl: String? = null

        @Volatile
        var viewId: String? = null
    }

    fun handler(): Handler = handler

    fun keyProvider(): KeyProvider = keyProvider

    fun bootstrapStore(): BootstrapStore = bootstrapStore

    fun crashData(): CrashData = crashData

    /** Set once the session has reported an error or finished: later errors are not reported. */
    fun completed(): AtomicBoolean = completed

    fun finish() {
        completed.set(true)
    }

    /** Stops a sync that has not reached the event yet (the screen that started it is gone). */
    fun cancel() {
        cancelled = true
    }

    /** The navigation document that the event's configuration puts in place of the bootstrap's copy; null when it gives none. */
    @Suppress("UNCHECKED_CAST")
    fun resolveNav(event: PrireRoEvent, eventConfig: Map<String, Any>?): Map<String, Any>? =
        eventConfig?.get("start_nav") as? Map<String, Any>

    suspend fun loadSession(nodeUrl: String, eid: String, headers: Map<String, Any>): NetworkResult<Session> =
        map(api.get(eventUrl(nodeUrl, eid, "session"), strings(headers))) {
            mapper.convertValue(it, Session::class.java)
        }

    suspend fun loadUser(
        nodeUrl: String,
        eid: String,
        pid: String,
        forceRefresh: Boolean,
        headers: Map<String, Any>
    ): NetworkResult<Any?> {
        val sent = strings(headers).toMutableMap()
        // a forced refresh asks the node for a fresh answer, as the repository's requests do
        if (forceRefresh) sent["Cache-Control"] = "no-cache"
        return api.get(eventUrl(nodeUrl, eid, "users/$pid"), sent)
    }

    suspend fun loadBootstrap(nodeUrl: String, eid: String, headers: Map<String, Any>): NetworkResult<Any?> =
        api.get(eventUrl(nodeUrl, eid, "bootstrap"), strings(headers))

    /**
     * Activates [code] and syncs its event: an installed event with that code is synced again
     * ([sync]), another code is activated first, with the participant field and its value an event
     * login gives. [onBootstrap] gets the event once it is the active one.
     */
    suspend fun activate(
        code: String,
        forceRefresh: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onBootstrap: (PrireRoEvent) -> Unit,
        paxField: String? = null,
        paxValue: String? = null
    ) {
        val installed = PrireRoApp.prireRoRepository().database.openHelper().getEvents()
            .firstOrNull { it.actCode.equals(code, ignoreCase = true) }
        if (installed != null) return sync(installed, forceRefresh, onError, onBootstrap)
        var activated: PrireRoEvent? = null
        SyncActivationUseCase().activate(code, paxField, paxValue, isAutoActivation = false, onError = onError, onSuccess = { activated = it })
        activated?.let { run(it, forceRefresh, onError, onBootstrap) }
    }

    /** Syncs an installed event again: its code is looked up, then its node's data is loaded. */
    suspend fun sync(
        event: PrireRoEvent,
        forceRefresh: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onBootstrap: (PrireRoEvent) -> Unit
    ) {
        var activated: PrireRoEvent? = null
        SyncActivationUseCase().activateEvent(event, false, { activated = it }, onError)
        activated?.let { run(it, forceRefresh, onError, onBootstrap) }
    }

    private suspend fun run(
        event: PrireRoEvent,
        forceRefresh: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onBootstrap: (PrireRoEvent) -> Unit
    ) = coroutineScope {
        SessionSyncJob(event, NodeInfo(event.nodeUrl.orEmpty(), event.eid.orEmpty()), this@SyncSession,
            onError, forceRefresh, onBootstrap).invoke(this)
    }

    private fun <T> map(result: NetworkResult<Any?>, convert: (Any?) -> T): NetworkResult<T> = when (result) {
        is NetworkResult.Success -> try {
            NetworkResult.Success(convert(result.data))
        } catch (e: IllegalArgumentException) {
            NetworkResult.Error(e)
        }
        is NetworkResult.Error -> result
        NetworkResult.Loading -> NetworkResult.Loading
    }

    companion object {
        private val crashData = CrashData()
        private val mapper = app.EventRepository.objectMapper

        /** The URL of one of the event's resources on its node (the path its session renewal uses). */
        private fun eventUrl(nodeUrl: String, eid: String, resource: String) =
            nodeUrl.trimEnd('/') + "/api/v1/eid/" + eid + "/" + resource

        private fun strings(headers: Map<String, Any>) = headers.mapValues { it.value.toString() }

        /** Stores the event with the person's user data. */
        @JvmStatic
        suspend fun saveUser(event: PrireRoEvent, user: MutableMap<String, Any>) {
            event.user = user
            PrireRoApp.prireRoRepository().database.openHelper().updateEvent(event)
        }

        @JvmStatic
        fun prepareEvent(event: PrireRoEvent) {
            PrireRoApp.prireRoRepository().prepareEvent(event)
        }

        /** Applies the bootstrap's theme section. */
        @JvmStatic
        fun applyBootstrapSection(section: Map<String, Any>) {
            SyncActivationUseCase.applyTheme(section)
        }

        /** Puts the event into the template values and stores it as the active installed event. */
        @JvmStatic
        suspend fun completeEventSetup(event: PrireRoEvent) {
            SyncActivationUseCase.applyRenderValues(event)
            event.isActiveEvent = true
            PrireRoApp.prireRoRepository().database.openHelper().insertEvent(event)
        }
    }
}
