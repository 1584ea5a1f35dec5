/*
 * Wraps the activation API and the local Room database around one active event. Network helpers
 * switch to the injected dispatcher, and all but delete, call and put append a timestamp query
 * parameter so a cached copy is not served. request also writes each successful response, turned
 * back into a JSON string, into the database keyed by url, the active event's code and a hash of
 * the params. setEvent must run before request reaches its success branch, because request reads
 * the lateinit active event. The companion holds the shared Jackson mapper and a converter factory
 * that tries scalar conversion before JSON.
 */
package app

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import core.PrireRoApp
import java.lang.reflect.Type
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.joda.time.DateTime
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class EventRepository private constructor(
    private val api: ActivationApi,
    val db: PrireRoDB,
    scopeProvider: PrireRoApp.Composition,
    private val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Takes the coroutine scope from the app composition and runs all API calls on Dispatchers.IO.
     */
    constructor(api: ActivationApi, db: PrireRoDB) : this(
        api,
        db,
        PrireRoApp.composition,
        PrireRoApp.composition.appScope(),
        Dispatchers.IO,
    )

    /**
     * Starts empty, so params() sends an empty invitationToken until setInvitationToken is called;
     * the atomic reference makes a token set on one thread visible to params() on another.
     */
    private val invitationToken = AtomicReference("")
    /**
     * Gets true through postValue in setEvent, which allows the update from a background thread;
     * nothing here ever posts false.
     */
    val activeFlag = MutableLiveData<Boolean>()
    private lateinit var activeEvent: PrireRoEvent
    val event: PrireRoEvent
        get() = activeEvent

    /**
     * Reading event before setEvent throws UninitializedPropertyAccessException, so callers can
     * check this first.
     */
    val hasActiveEvent: Boolean
        get() = ::activeEvent.isInitialized

    /**
     * Wraps the caller's payload under "params" next to client metadata; the token is read at call
     * time, and timezone is the TimeZone object itself, left to the serializer.
     */
    fun params(params: Any): Map<String, Any> = mapOf(
        "params" to params,
        "platform" to "android",
        "env" to "native",
        "timezone" to TimeZone.getDefault(),
        "lang" to Locale.getDefault().toLanguageTag(),
        "version" to "2.14.1",
        "invitationToken" to invitationToken.get()
    )

    fun setInvitationToken(token: String) {
        // Stored at once, so a params() call made right after this carries the new token.
        invitationToken.set(token)
    }

    suspend fun request(
        method: String,
        url: String,
        params: Map<String, Any>? = null, headers: Map<String, String>,
        exposeRawResponse: Boolean
    ): String? {
        // Caller headers are copied after the default, so a caller can override Cache-Control;
        // with exposeRawResponse true no Cache-Control header is added at all.
        val finalHeaders = mutableMapOf<String, String>()

        if (!exposeRawResponse) {
            finalHeaders["Cache-Control"] = "no-cache"
        }
        finalHeaders.putAll(headers)
        // Used as part of the cache key; null params give 0, so every request without params
        // shares one key per url and event.
        val code = params?.hashCode() ?: 0
        val response = if (method == "POST") {
            withContext(dispatcher) { api.post(addCacheBuster(url), params, finalHeaders) }
        } else {
            withContext(dispatcher) { api.get(addCacheBuster(url), finalHeaders) }
        }
        when (response) {
            is NetworkResult.Success -> {
                val res = response.data

                // Throws if no event has been set yet, after the network call has already been
                // made.
                val actCode = event.appEIDPID
                val rawPayload = withContext(dispatcher) { objectMapper.writeValueAsString(res) }
                // The stored url is the one passed in, without the timestamp parameter, so the key
                // stays stable across calls.
                val requestObject = CachedResponse(url, actCode, code, rawPayload)

                saveCachedResponse(requestObject)
                return rawPayload
            }
            is NetworkResult.Error -> {
                // Failures reach the caller as exceptions and nothing is cached; any other result
                // type returns null.
                throw response.exception
            }
            else -> return null
        }
    }

    suspend fun fetch(url: String, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { api.get(addCacheBuster(url), headers) }

    suspend fun fetchText(url: String, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { api.getText(addCacheBuster(url), headers) }

    suspend fun fetchList(url: String, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { api.getList(addCacheBuster(url), headers) }

    /**
     * Unlike the GET helpers, delete, call and put send the url unchanged.
     */
    suspend fun delete(url: String, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { api.delete(url, headers) }

    /**
     * Wraps body with params(), so the server gets the client metadata and the current invitation
     * token.
     */
    suspend fun call(url: String, body: Any, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { api.post(url, params(body), headers) }

    suspend fun query(
        url: String,
        params: Map<String, Any> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ) = withContext(dispatcher) { api.query(addCacheBuster(url), params, headers) }

    suspend fun put(url: String, body: Map<String, Any>, headers: Map<String, String> = emptyMap()) =
        withContext(dispatcher) { api.put(url, body, headers) }

    /**
     * Returns, and then deletes from the database, each stored account whose invitations contain
     * actCode.
     */
    suspend fun accountsFor(actCode: String): List<DBAccount> {
        // Takes only the first emission of the accounts flow, a single snapshot, rather than
        // observing further changes.
        val accounts = db.openHelper().observeAccounts().distinctUntilChanged().first().orEmpty()

        val valid = mutableListOf<DBAccount>()

        for (account in accounts) {
            // An account with no token is still checked, using an empty token.
            val token = account.token ?: ""
            val networkResult = withContext(dispatcher) { api.invitations(token) }
            // Any result other than Success counts as not matching; the invitation calls run one
            // account at a time.
            val isValid = networkResult is NetworkResult.Success &&
                (networkResult.data as InvitationResponse).invitations.any {
                    // the activation code belongs to the invitation itself or to one of its nested invitations
                    it.actcode == actCode || (it.invitations ?: emptyList()).any { inv -> inv.actcode == actCode }
                }
            if (isValid) {
                valid.add(account)
            }
        }
        // Deletion starts after all checks, so a failing delete leaves later matched accounts in
        // place.
        for (account in valid) {
            deleteAccount(account)
        }
        return valid
    }

    /**
     * Updates in-memory state, the app repository, crash and monitoring user info, then the
     * database flags, in that order.
     */
    suspend fun setEvent(event: PrireRoEvent) {
        activeEvent = event
        // The screens read the active event from the app's event session (AppGraph), where the app's
        // repository puts it with its translations.
        PrireRoApp.prireRoRepository().prepareEvent(event)
        activeFlag.postValue(true)
        val controller = GlassRemoteControl.getInstance().core.controller
        val userMetadata = controller.userMetadata
        // The user id is the sanitized anonymized pid, and the metadata task is queued on the
        // controller's background worker.
        userMetadata.userId = userMetadata.sanitizer.sanitize(event.anonymizedPid)
        controller.backgroundWorker.submit(UserMetadataTask(controller, controller.userMetadata))
        GlassRemoteControl.getInstance().core.controller.setCustomKey("eid", event.eid)
        GlassRemoteControl.getInstance().core.controller.setCustomKey("pid", event.anonymizedPid)
        GlassRemoteControl.getInstance().core.controller.setCustomKey("container", "acmecorp")

        // Only the anonymized pid, eid and region are sent as Datadog user info.
        com.datadog.android.Datadog.setUserInfo(
            event.anonymizedPid,
            extraInfo = mapOf(
                "eid" to event.eid,
                "region" to event.region
            )
        )
        // In one transaction the new event is flagged active; when it equals the latest stored
        // event nothing is written, otherwise the previous latest event is cleared and the new one
        // is updated.
        db.withTransaction {
            val dao = db.openHelper()
            event.isActiveEvent = true
            val old = dao.getLatestEvent()
            if (event == old) {
                return@withTransaction dao
            }
            if (old != null) {
                old.isActiveEvent = false
                dao.updateEvent(old)
            }
            dao.updateEvent(event)
            dao
        }
    }

    /**
     * Loads every stored event in a transaction and matches actCode in memory, so the cost grows
     * with the number of events.
     */
    suspend fun hasActCode(actCode: String): Boolean
            = db.withTransaction { db.openHelper().getEvents() }.any { it.actCode == actCode }

    /**
     * The in-memory EventCache is filled before the database insert, so it holds the event even if
     * the insert fails.
     */
    suspend fun saveEvent(event: PrireRoEvent) {
        EventCache.put(event)
        db.withTransaction { db.openHelper().insertEvent(event) }
    }

    suspend fun saveAccount(account: DBAccount) {
        db.withTransaction { db.openHelper().saveAccount(account) }
    }

    suspend fun deleteAccount(account: DBAccount) {
        db.withTransaction { db.openHelper().deleteAccount(account) }
    }

    /**
     * Save the cached response to the database
     */
    private suspend fun saveCachedResponse(request: CachedResponse) {
        // Written through saveName, in its own transaction.
        db.withTransaction { db.openHelper().saveName(request) }
    }

    companion object {
        /**
         * Object mapper instance used to convert data in json string and other way around
         */
        val objectMapper: ObjectMapper = jacksonObjectMapper().apply {
            // ignore unknown properties when deserializing
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

            // don't infer property mutators
            configure(MapperFeature.INFER_PROPERTY_MUTATORS, false)
        }

        /**
         * Converter factory
         */
        val converterFactory: Converter.Factory = object : Converter.Factory() {
            // Jackson (deserialize json string from request/response) or scalars (string pass through)
            private val jackson: Converter.Factory = JacksonConverterFactory.create(objectMapper)
            // Scalars only handle String, primitives and their boxed forms and return null
            // otherwise, which is what lets the elvis fall through to Jackson.
            private val scalars: Converter.Factory = ScalarsConverterFactory.create()

            override fun responseBodyConverter(
                type: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                // A String return type gets the raw body text; any other type is parsed as JSON by
                // objectMapper.
                return scalars.responseBodyConverter(type, annotations, retrofit)
                    ?: jackson.responseBodyConverter(type, annotations, retrofit)
            }

            override fun requestBodyConverter(
                type: Type,
                parameterAnnotations: Array<out Annotation>,
                methodAnnotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Converter<*, RequestBody>? {
                // Same order for request bodies: String and primitives go as plain text, maps and
                // objects as JSON.
                return scalars.requestBodyConverter(
                    type,
                    parameterAnnotations,
                    methodAnnotations,
                    retrofit
                )
                    ?: jackson.requestBodyConverter(
                        type,
                        parameterAnnotations,
                        methodAnnotations,
                        retrofit
                    )
            }
        }


        /**
         * Add timestamp query parameter to avoid serving request from cache
         */
        private fun addCacheBuster(url: String) =
            runCatching {
                val uri = Uri.parse(url)
                val builder = uri.buildUpon()
                    .appendQueryParameter("_", DateTime.now().millis.toString())
                    .build()
                    .toString()
                builder
            }.getOrDefault(url)

        /**
         * merge value and doc field and map as it is
         */
        fun mergeValueAndDoc(rawResults: List<Any?>): List<Any?> {
            // Entries that are not maps pass through as they are, so the result always has the
            // input's size and order.
            return rawResults.map { raw ->
                if (raw is Map<*, *>) {
                    // The copy keeps the original keys, including value and doc; doc is merged
                    // after value, so for {"value":{"a":2},"doc":{"a":3}} the result has "a" set
                    // to 3.
                    val cloned = raw.toMutableMap()
                    (raw["value"] as? Map<*, *>)?.let { cloned.putAll(it) }
                    (raw["doc"] as? Map<*, *>)?.let { cloned.putAll(it) }
                    cloned
                } else {
                    raw
                }
            }
        }
    }
}
