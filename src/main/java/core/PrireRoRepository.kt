package core

import android.net.ConnectivityManager
import androidx.room.Room
import app.ApiConfig
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.withContext
import o.HttpClientHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.fasterxml.jackson.core.type.TypeReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import common.App
import common.AppLog
import common.CachedResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import com.prirero.android.models.ds.mapToDecodedFlow
import o.ApiClient
import shared.AppGraph

/**
 * What a data source loads through: the network state, the event the app shows, the backend API
 * ([ApiClient]) and the store of the last response of each request, which cached loads observe.
 * A cached load starts with a network request whose answer goes into the store; the store then
 * hands it to every observer of that request. It also holds the app's local database (accounts,
 * installed events) and what logging out of an event clears.
 */
class PrireRoRepository(
    private val client: ApiClient = ApiClient(),
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val storage = Storage()
    private val api = Api()

    /** The active event; null until an event is activated. */
    val event: PrireRoEvent?
        get() = AppGraph.eventSession().activeEvent

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val manager = App.instance().getSystemService(ConnectivityManager::class.java)
        return manager?.activeNetworkInfo?.isConnected == true
    }

    fun currentEvent(): PrireRoEvent = event ?: throw IllegalStateException("No active event")

    fun ioDispatcher(): CoroutineDispatcher = dispatcher

    fun storage(): Storage = storage

    fun api(): Api = api

    /** The app's local database: the installed events and the accounts (the generated PrireRoDB_Impl). */
    val database: PrireRoDB by lazy {
        Room.databaseBuilder(App.instance(), PrireRoDB::class.java, "prirero.db").build()
    }

    /** The invitation token of the active event's account; "" when it has none. */
    val invitationToken = AtomicReference("")

    /** Makes [event] the one the app shows and the calls are made for, and schedules its local notifications. */
    fun prepareEvent(event: PrireRoEvent) {
        internal.TrHelper.getInstance().update(event.i18n) // its translations, as SyncActivationUseCase.applyI18n
        AppGraph.eventSession().activeEvent = event
        o.ErrorSchemaScheduler.instance.scheduleFromAppScripts()
        o.ActiveEventTracker.onEventActive(event)
    }

    /**
     * The stored accounts whose invitations (or the invitations nested in them) hold the
     * activation code: the accounts the event was activated through.
     */
    suspend fun loadAccounts(actCode: String): List<DBAccount> {
        val accounts = database.openHelper().observeAccounts().first().orEmpty()
        return accounts.filter { account ->
            // fetched as the event list fetches them, by the account's kind
            val result = if (account.type == DBAccount.Type.ThirdPartyClient) {
                fetchTplInvitations(account.token.orEmpty(), account.metaData)
            } else {
                fetchEmailInvitations(account.token.orEmpty())
            }
            result is NetworkResult.Success && result.data.invitations.any {
                it.actcode == actCode || it.invitations.orEmpty().any { inv -> inv.actcode == actCode }
            }
        }
    }

    /** The event is no longer the active one, in the app and in the database. */
    suspend fun clearActiveEvent(event: PrireRoEvent) {
        if (AppGraph.eventSession().activeEvent == event) {
            AppGraph.eventSession().activeEvent = null
        }
        event.isActiveEvent = false
        database.openHelper().updateEvent(event)
    }

    /** The invitations of an e-mail or account-login account, fetched with its token (path chosen). */
    suspend fun fetchEmailInvitations(token: String): NetworkResult<InvitationResponse> =
        fetchInvitations("invitations", mapOf("token" to token))

    /** The invitations of a third-party login account: its token and the parameters it signed in with (path chosen). */
    suspend fun fetchTplInvitations(token: String, params: String?): NetworkResult<InvitationResponse> =
        fetchInvitations("invitations/tpl", mapOf("token" to token, "params" to params))

    private suspend fun fetchInvitations(path: String, body: Map<String, Any?>): NetworkResult<InvitationResponse> =
        withContext(dispatcher) {
            try {
                val json = ApiClient.objectMapper().writeValueAsString(body)
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
                val request = Request.Builder().url(ApiConfig.baseUrl() + path).post(json).build()
                val response = HttpClientHolder.client().newCall(request).execute()
                client.handleResponse(response, { NetworkResult.Success(ApiClient.objectMapper().readValue(it.string(), InvitationResponse::class.java)) },
                    { NetworkResult.Error(IOException("HTTP ${it.code} ${it.message}"), it.code) })
            } catch (e: IOException) {
                NetworkResult.Error(e)
            }
        }

    /** Forgets an account (its invitations no longer show). */
    suspend fun removeAccount(account: DBAccount) = database.openHelper().deleteAccount(account)

    /** Uninstalls an event from this device. */
    suspend fun removeEvent(event: PrireRoEvent) = database.openHelper().deleteEvent(event.appEIDPID)

    /** Where the event of an activation code is served: its node and its id there (path chosen). */
    suspend fun fetchNodeInfo(code: String): NetworkResult<NodeInfo> =
        call(Request.Builder().url(ApiConfig.baseUrl() + "activation/codes/" + code).build()) {
            ApiClient.objectMapper().readValue(it, NodeInfo::class.java)
        }

    /** Activates an event at [url] with the activation's [params]; [deviceInfo] goes along as headers. */
    suspend fun registerActivation(url: String, params: Map<String, Any?>, deviceInfo: Map<String, Any>): NetworkResult<PrireRoEvent> {
        val builder = Request.Builder().url(url).post(jsonBody(params))
        deviceInfo.forEach { (name, value) -> builder.header(name, value.toString()) }
        return call(builder.build()) { eventFrom(ApiClient.objectMapper().readValue(it, object : TypeReference<Map<String, Any?>>() {})) }
    }

    /** A data source's answer: a POST of its [params] to [url] with the event's [headers]. */
    suspend fun fetchDataSource(url: String, params: Map<String, Any?>, headers: Map<String, String>): NetworkResult<Map<String, Any?>> {
        val builder = Request.Builder().url(url).post(jsonBody(params))
        headers.forEach { (name, value) -> builder.header(name, value) }
        return call(builder.build()) { ApiClient.objectMapper().readValue(it, object : TypeReference<Map<String, Any?>>() {}) }
    }

    /** Ends the active event's activation; answers how many events stay installed. */
    suspend fun clearActivationData(): Int {
        event?.let { clearActiveEvent(it) }
        invitationToken.set("")
        return database.openHelper().countEvents()
    }

    private fun jsonBody(value: Any): okhttp3.RequestBody =
        ApiClient.objectMapper().writeValueAsString(value).toRequestBody("application/json; charset=utf-8".toMediaType())

    private suspend fun <T> call(request: Request, parse: (String) -> T): NetworkResult<T> = withContext(dispatcher) {
        try {
            client.handleResponse(HttpClientHolder.client().newCall(request).execute(), { NetworkResult.Success(parse(it.string())) },
                { NetworkResult.Error(IOException("HTTP ${it.code} ${it.message}"), it.code) })
        } catch (e: IOException) {
            NetworkResult.Error(e)
        }
    }

    /** The activated event as the activation answers it (its ids, codes, keys and node). */
    private fun eventFrom(reply: Map<String, Any?>): PrireRoEvent {
        fun text(name: String) = reply[name]?.toString().orEmpty()
        val eid = text("eid")
        val pid = text("pid")
        return PrireRoEvent(eid, pid, eid + pid, text("act_code"), text("auth_key"), text("img_url"), false, false, false,
            emptyList(), text("mixpanel_pid"), text("activation_uuid"), text("private_key"), emptyMap(), text("node_url"),
            text("parent_event"), text("category_id"), emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(),
            text("time_zone_name"), text("stage"), false, false, emptyMap(), text("anonymized_pid"))
    }

    /** Sorts the params by key, so that equal params give the same body and the same cache key. */
    fun normalizeParams(params: Map<String, Any?>): Map<String, Any?> = params.toSortedMap()

    fun <T> getDataFlowStart(path: String, headers: Map<String, String>, cache: Boolean):
            suspend FlowCollector<T>.() -> Unit = { refreshCache(path, headers, cache) }

    fun <T> postDataFlowStart(path: String, params: Map<String, Any?>, headers: Map<String, String>,
                              cache: Boolean): suspend FlowCollector<T>.() -> Unit = { refreshCache(path, params, headers, cache) }

    // The names of o.SourceLoadCoroutine (the meeting participants' loader) for the calls above.

    /** Requests [path] and stores its answer, which the observers of that request then get. */
    suspend fun refreshCache(path: String, headers: Map<String, String>, cache: Boolean) {
        val body = client.request("GET", path, additionalHeaders = headers, cache = cache)
        storage.httpService().store(path, 0, eventKey(), body)
    }

    suspend fun refreshCache(path: String, params: Map<String, Any?>, headers: Map<String, String>, cache: Boolean) {
        val body = client.request("POST", path, bodyWithRequiredParams = params, additionalHeaders = headers, cache = cache)
        storage.httpService().store(path, params.hashCode(), eventKey(), body)
    }

    fun prepareParams(params: Map<String, Any?>): Map<String, Any?> = normalizeParams(params)

    /** An uncached GET; an answer without a body fails. */
    suspend fun <T> request(path: String, headers: Map<String, String>, cache: Boolean, type: TypeReference<T>): T =
        api.getData(path, headers, type) ?: throw IOException("No answer for GET $path")

    suspend fun <T> request(path: String, params: Map<String, Any?>, headers: Map<String, String>, cache: Boolean,
                            type: TypeReference<T>): T =
        api.postData(path, headers, params, type) ?: throw IOException("No answer for POST $path")

    /** A failed uncached load is logged; the load then ends without a value. */
    fun onRequestFailed(path: String, error: Throwable) = AppLog.error("GET $path failed", error)

    fun onRequestFailed(path: String, params: Map<String, Any?>, error: Throwable) =
        AppLog.error("POST $path failed (${params.keys})", error)

    /** A failed GET emits the response stored for [path] instead, decoded into [type] (as RepositoryFetchFunction). */
    fun <T> getDataFlowError(path: String, type: TypeReference<T>): suspend FlowCollector<T?>.(Throwable) -> Unit = { error ->
        AppLog.error("GET $path failed", error)
        emit(storedResponse(path, 0, type))
    }

    /** A failed POST emits the response stored for [path] and these [params] instead (as SliderBlockLoad15). */
    fun <T> postDataFlowError(path: String, params: Map<String, Any?>, type: TypeReference<T>):
            suspend FlowCollector<T?>.(Throwable) -> Unit = { error ->
        AppLog.error("POST $path failed (${params.keys})", error)
        emit(storedResponse(path, params.hashCode(), type))
    }

    private suspend fun <T> storedResponse(path: String, paramsHash: Int, type: TypeReference<T>): T? =
        storage.httpService().fetch(path, paramsHash, event?.appEIDPID ?: "").distinctUntilChanged()
            .mapToDecodedFlow(type).flowOn(dispatcher).firstOrNull()

    private fun eventKey(): String = event?.appEIDPID.orEmpty()

    /** The backend calls, each decoding the response body into the type asked for. */
    inner class Api {
        suspend fun <T> getData(path: String, headers: Map<String, String>, type: TypeReference<T>): T? =
            client.request("GET", path, additionalHeaders = headers)?.let { ApiClient.objectMapper().readValue(it, type) }

        suspend fun <T> postData(path: String, headers: Map<String, String>, params: Map<String, Any?>,
                                 type: TypeReference<T>): T? =
            client.request("POST", path, bodyWithRequiredParams = params, additionalHeaders = headers)
                ?.let { ApiClient.objectMapper().readValue(it, type) }
    }

    class Storage {
        private val httpService = HttpService()

        fun httpService(): HttpService = httpService
    }

    /** The stored responses, keyed by path, params hash (0 for GET) and event. */
    class HttpService {
        private val responses = MutableStateFlow<Map<Triple<String, Int, String>, CachedResponse>>(emptyMap())

        /** The stored response of one request, and each later one; when none is stored, null and the end. */
        fun fetch(path: String, paramsHash: Int, appEIDPID: String): Flow<CachedResponse?> =
            responses.map { it[Triple(path, paramsHash, appEIDPID)] }.transformWhile { emit(it); it != null }

        /** o.SourceLoadCoroutine's name for [fetch] (its `database.cacheDao().observe`). */
        fun observe(path: String, paramsHash: Int, appEIDPID: String): Flow<CachedResponse?> = fetch(path, paramsHash, appEIDPID)

        fun store(path: String, paramsHash: Int, appEIDPID: String, body: String?) {
            responses.update { it + (Triple(path, paramsHash, appEIDPID) to CachedResponse(body)) }
        }

        /** Drops every stored response (the event they answered for has changed). */
        fun reset() {
            responses.value = emptyMap()
        }
    }
}
