package app

import internal.ServiceLocator
import android.content.Intent
import android.content.res.AssetManager
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.models.EventTheme
import com.prirero.android.models.Invitation
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.CookieManager
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.GlassRemoteControl as CrashReporter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.AppLog as LogUtils
import common.extractShortCode
import app.ApiConfig as AppSettings
import core.LocaleUtils
import core.PrireRoRepository as ActivationRepository
import core.PrireRoRepository as DatabaseProvider
import decoder.StringDecoder
import o.DeviceInfoProvider
import shared.AppGraph.EventSession as SessionState

/**
 * Activates an event from a code through one injected set of collaborators. The flow can first
 * reconcile stored events with the email invitations of every stored account, then look up the
 * node for the code and register the activation there. It reports the outcome only through the
 * onSuccess and onError callbacks and never through a return value. The nested AotProfileWriter is
 * independent of the activation flow.
 */
class SyncActivationUseCase private constructor(
    private val repository: ActivationRepository,
    private val appSettings: AppSettings,
    private val cookieManager: CookieManager,
    private val broadcastManager: LocalBroadcastManager,
    private val legalRequirementsManager: LegalRequirementsManager,
    private val sessionState: SessionState,
    private val featureConfig: FeatureConfig,
    private val activationTracker: ActivationTracker,
    private val databaseProvider: DatabaseProvider,
    private val dispatcher: CoroutineDispatcher
) {

    // Makes sure the error callback is only reported once
    private val errorReported: AtomicBoolean = AtomicBoolean(false)

    /**
     * The Byte parameter is ignored. It only gives this constructor a signature distinct from the
     * primary one. Every collaborator comes from ServiceLocator, and the dispatcher is fixed to
     * Dispatchers.IO.
     */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this(
        ServiceLocator.activationRepository(),
        ServiceLocator.appSettings(),
        ServiceLocator.cookieManager(),
        ServiceLocator.getBroadcastManager(),
        ServiceLocator.legalRequirementsManager(),
        SessionState.getInstance(),
        ServiceLocator.featureConfig(),
        ServiceLocator.activationTracker(),
        ServiceLocator.databaseProvider(),
        Dispatchers.IO
    )

    /**
     * Delegates with a zero marker, so a plain no-argument call gets the ServiceLocator wiring.
     */
    constructor() : this(0.toByte())

    fun getRepository(): ActivationRepository {
        return this.repository
    }

    fun getAppSettings(): AppSettings {
        return this.appSettings
    }

    fun getCookieManager(): CookieManager {
        return this.cookieManager
    }

    private fun getBroadcastManager(): LocalBroadcastManager {
        return this.broadcastManager
    }

    private fun getLegalRequirementsManager(): LegalRequirementsManager {
        return this.legalRequirementsManager
    }

    fun getSessionState(): SessionState {
        return this.sessionState
    }

    fun getFeatureConfig(): FeatureConfig {
        return this.featureConfig
    }

    private fun getActivationTracker(): ActivationTracker {
        return this.activationTracker
    }

    fun getDatabaseProvider(): DatabaseProvider {
        return this.databaseProvider
    }

    private fun getDispatcher(): CoroutineDispatcher {
        return this.dispatcher
    }

    /**
     * activateWithCode and activateEvent both check this flag. Nothing in this class sets it back
     * to false, so one instance passes at most one of their errors to onError. syncInvitations
     * calls onError directly and does not consult the flag.
     */
    fun getErrorReported(): AtomicBoolean {
        return this.errorReported
    }

    /**
     * Entry point for a full activation. It records the start, then runs the invitation sync and
     * the code activation in sequence on the injected dispatcher. Results arrive only through the
     * two callbacks.
     */
    suspend fun activate(
        code: String,
        paxField: String? = null,
        paxValue: String? = null,
        skipInvitationSync: Boolean = false,
        isAutoActivation: Boolean,
        onError: (Throwable?, Int?) -> Unit,
        onSuccess: (PrireRoEvent) -> Unit
    ) {
        getDatabaseProvider()
        // Tracking happens on the caller's context, before the switch to the dispatcher, so the
        // start is recorded even when the sync later stops the activation.
        getActivationTracker().trackActivationStart()

        // Both network steps run on the injected dispatcher. activateWithCode switches to the same
        // dispatcher again before onSuccess, so callbacks are not delivered on the caller's
        // context.
        withContext(getDispatcher()) {
            // Short-circuit evaluation skips the sync entirely when skipInvitationSync is true.
            // Otherwise activation proceeds only when syncInvitations returns true: the current
            // code's event was not removed, or an invitation fetch failed.
            if (skipInvitationSync || syncInvitations(code, onError)) {
                activateWithCode(code, paxField, paxValue, isAutoActivation, onSuccess, onError)
            }
        }
    }

    /**
     * Reconciles locally stored events with the invitations the server lists for each stored
     * account. Events no longer invited are deleted. The invitation token for the given code is
     * stored in the repository. Returns false only when the event for the given code itself was
     * removed; in that case it has already called onError and broadcast a teardown.
     */
    suspend fun syncInvitations(
        code: String,
        onError: (Throwable?, Int?) -> Unit
    ): Boolean {
        // first() takes only the current snapshot of each database flow, so later changes are not
        // observed. orEmpty() turns a null list into an empty one.
        val events = getRepository().database.openHelper()
            .observeEvents().distinctUntilChanged().first().orEmpty()
        val accounts = getRepository().database.openHelper()
            .observeAccounts().distinctUntilChanged().first().orEmpty()

        val invitations: MutableList<Invitation> = ArrayList()
        // Remembers which account's token produced each invitation, so the matching token can be
        // picked later. If equal invitations come from two accounts, the later account wins.
        val accountsByInvitation: MutableMap<Invitation, DBAccount> = LinkedHashMap()
        for (account in accounts) {
            // An account without a token is still queried, with an empty string as its token.
            val result = getRepository().fetchEmailInvitations(account.token ?: "")
            if (result is NetworkResult.Success) {
                val response = result.data
                // Nested invitations are flattened first, then the top-level ones are appended, so
                // both levels are kept. For example, a response of [A with children a1 and a2, B
                // without children] yields [a1, a2, A, B].
                val allInvitations = response.invitations
                    .flatMap { it.invitations ?: emptyList() }
                    .toMutableList()
                allInvitations.addAll(response.invitations)
                invitations.addAll(allInvitations)
                for (invitation in allInvitations) {
                    accountsByInvitation[invitation] = account
                }
            }
            // Any failed fetch ends the whole sync at once. Later accounts are not queried, no
            // events are removed, the token is left untouched, and true is returned so activation
            // still goes ahead.
            if (result is NetworkResult.Error) {
                val exception = result.exception
                val httpCode = result.httpCode
                val reporter = CrashReporter.getInstance()
                val error = IllegalStateException(
                    "Impossible to validate user invitations code: $httpCode",
                    exception
                )
                // The controller's background worker receives the log task, so reporting does not
                // block this coroutine.
                val logger = reporter.core.controller
                // Owner class and method name are decoded at runtime
                val thread = try {
                    // Both names come from StringDecoder, and the invoked static method must
                    // return a Thread, which is handed to the log task. The class key is one less
                    // than DATA[15], while the method key is DATA[15] itself.
                    val classKey = (StringDecoder.DATA[15] - 1).toByte()
                    val className = arrayOfNulls<Any>(1)
                    StringDecoder.decode(classKey, classKey, classKey, className)
                    val owner = Class.forName(className[0] as String)
                    val methodKey = StringDecoder.DATA[15]
                    val methodName = arrayOfNulls<Any>(1)
                    StringDecoder.decode(methodKey, methodKey, methodKey, methodName)
                    owner.getMethod(methodName[0] as String).invoke(null) as Thread
                } catch (e: Throwable) {
                    // Reflection wraps failures of the invoked method, so the underlying cause is
                    // rethrown when present.
                    throw e.cause ?: e
                }
                val timestamp = System.currentTimeMillis()
                val taskQueue = logger.backgroundWorker
                // Pairs the error with the wall-clock time at which it was built and the resolved
                // thread.
                val task = ErrorLogTask(logger, timestamp, error, thread)
                taskQueue.submit(task)
                return true
            }
        }

        // A set of every invited activation code is built, and any stored event whose actCode is
        // missing from it is deleted. For example, stored events X and Y with invitations for Y
        // and Z remove X only. With no accounts, every stored event is removed.
        val codes = invitations.map { it.actcode }.toMutableSet()
        val removedEvents = events.filter { !codes.contains(it.actCode) }
        for (event in removedEvents) {
            getRepository().removeEvent(event)
        }

        // Checks whether the code being activated belonged to one of the deleted events.
        val currentRemoved = removedEvents.map { it.actCode }.contains(code)
        if (currentRemoved) {
            // The 401 status is passed both inside a JSON-shaped message and as the numeric code,
            // so callers can read either one.
            onError(IllegalArgumentException("{\"error_code\":401}"), 401)
            val remaining = getRepository().clearActivationData()
            val intent = Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT")
            // Whether the count returned by clearActivationData is zero decides the to-landing
            // extra carried by the teardown broadcast.
            intent.putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", remaining == 0)
            getBroadcastManager().sendBroadcast(intent)
        }

        // The token comes from the account that delivered the invitation matching the code. It
        // stays empty when no invitation matches or that account has no token, so each call
        // overwrites any earlier token.
        val invitation = invitations.firstOrNull { it.actcode == code }
        var token = ""
        if (invitation != null) {
            val accountToken = accountsByInvitation[invitation]?.token
            if (accountToken != null) {
                token = accountToken
            }
        }
        getRepository().invitationToken.set(token)
        return !currentRemoved
    }

    /**
     * Resolves the node for the code, builds the activation request, and registers it on that
     * node. Either step's failure goes to onError once per instance, guarded by errorReported.
     * Success delivers the returned event, stamped with the raw code, to onSuccess on the
     * dispatcher.
     */
    suspend fun activateWithCode(
        code: String,
        paxField: String?,
        paxValue: String?,
        isAutoActivation: Boolean,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable?, Int?) -> Unit
    ) {
        val normalizedCode = extractShortCode(code)
        val repository = getRepository()
        // Locale.ENGLISH keeps upper-casing independent of the device locale, so the Turkish
        // dotted i, for example, cannot change the lookup key.
        val upperCode = normalizedCode.uppercase(Locale.ENGLISH)
        val encodedCode = ApiRepository.encodeString(upperCode)
        val result = repository.fetchNodeInfo(encodedCode)

        if (result is NetworkResult.Success) {
            val nodeInfo = result.data
            // The request carries the raw code, not the normalized one. agreed_blockers is always
            // true, and both sets of accepted legal requirement IDs are sent with it.
            val params = mutableMapOf<String, Any?>(
                "code" to code,
                "app_manifest" to MainApplication.getInstance().manifestMap(),
                "language" to LocaleUtils.defaultLanguage(),
                "agreed_blockers" to true,
                "app_legal_requirements_ids" to getLegalRequirementsManager().getAppLegalRequirementsAcceptedIds(),
                "event_legal_requirements_ids" to getLegalRequirementsManager().getEventLegalRequirementsAcceptedIds()
            )
            // The pax pair is added only when both parts are present; a lone field or value is
            // dropped.
            if (paxField != null && paxValue != null) {
                params["pax_field"] = paxField
                params["pax_value"] = paxValue
            }

            val nodeUrl = nodeInfo.nodeUrl
            val eventId = nodeInfo.eventId
            // The URL builder is resolved at runtime
            val url = try {
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (ClassResolver.resolve(
                    ViewConfiguration.getTapTimeout() shr 16,
                    32 - View.resolveSizeAndState(0, 0, 0),
                    (5467 - java.lang.Long.signum(elapsedCpuTime)).toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eventId) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val activationRepository = getRepository()
            // The rooted flag is sent under the jailbroken key.
            val deviceInfo = mapOf("jailbroken" to DeviceInfoProvider.rooted)
            val activation = activationRepository.registerActivation(url, params, deviceInfo)

            if (activation is NetworkResult.Success) {
                val event = activation.data
                // Accepted event legal requirement IDs are cleared only after a successful
                // registration, so a failed attempt keeps them for the next try.
                ServiceLocator.legalRequirementsManager().clearEventLegalRequirementsAcceptedIds()
                // The returned event is stamped with the code exactly as the caller passed it,
                // before normalization.
                event.actCode = code
                withContext(getDispatcher()) {
                    onSuccess(event)
                }
            }
            if (activation is NetworkResult.Error) {
                if (!getErrorReported().getAndSet(true)) {
                    onError(activation.exception, activation.httpCode)
                }
            }
        }
        if (result is NetworkResult.Error) {
            if (!getErrorReported().getAndSet(true)) {
                onError(result.exception, result.httpCode)
            }
        }
    }

    /**
     * Re-checks an already known event by resolving its short code's node. On success it hands the
     * same event, unchanged, to onSuccess on the dispatcher. On failure it reports through
     * onError, guarded by errorReported.
     */
    suspend fun activateEvent(
        event: PrireRoEvent,
        isAutoActivation: Boolean,
        onSuccess: (PrireRoEvent) -> Unit,
        onError: (Throwable?, Int?) -> Unit
    ) {
        val shortCode = event.shortCode
        val repository = getRepository()
        val upperCode = shortCode.uppercase(Locale.ENGLISH)
        val encodedCode = ApiRepository.encodeString(upperCode)
        val result = repository.fetchNodeInfo(encodedCode)

        if (result is NetworkResult.Success) {
            withContext(getDispatcher()) {
                onSuccess(event)
            }
        }
        if (result is NetworkResult.Error) {
            if (!getErrorReported().getAndSet(true)) {
                onError(result.exception, result.httpCode)
            }
        }
    }

    /**
     * Loads the event's home data. The home entry of data is converted to a NavDoc, the
     * data-source URL is built from the node URL, eid and JS path, and the source is fetched with
     * the event's auth headers. Returns the response map, or null when home is absent, the fetch
     * fails, or any Exception is thrown; that exception is logged.
     */
    suspend fun fetchHomeData(
        event: PrireRoEvent,
        data: Map<String, Any>
    ): Map<String, Any?>? {
        try {
            // A missing home entry, or one that is not a map, returns null before any network
            // call.
            val home = data["home"] as? Map<*, *> ?: return null
            val homeNavDoc = ObjectMapperFactory.getObjectMapper().convertValue(home, NavDoc::class.java)
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            val jsPath = homeNavDoc.dataSource.jsPath
            // The URL builder is resolved at runtime
            val url = try {
                // Resolves the URL builder class the same way as activation does, but through a
                // three-string static method that also takes the JS path.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    java.lang.Long.signum(elapsedRealtime) - 1,
                    32 - View.resolveSize(0, 0),
                    (5466 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                ) as Class<*>)
                    .getMethod("write", String::class.java, String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid, jsPath) as String
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val repository = getRepository()
            // A data source without params is sent an empty map.
            val params = homeNavDoc.dataSource.params ?: emptyMap()
            val headers = event.serverAuthHeaders
            val result = repository.fetchDataSource(url, params, headers)
            if (result !is NetworkResult.Success) {
                return null
            }
            // A response value that is not a map throws ClassCastException, which the catch below
            // turns into a logged null. A missing response yields null directly.
            @Suppress("UNCHECKED_CAST")
            return result.data["response"] as MutableMap<String, Any?>?
        } catch (e: Exception) {
            LogUtils.logException(e)
            return null
        }
    }

    /**
     * Holds the helpers that apply an event's language, theme and render values, plus the char
     * decoder and its four keys.
     */
    companion object {

        @JvmField
        val NAME_BYTES: ByteArray = byteArrayOf()

        const val NAME_SEED: Int = 139

        /**
         * The four round keys read by decode. They stay zero until initKeys runs from the init
         * block below.
         */
        private var key0: Char = '\u0000'
        private var key1: Char = '\u0000'
        private var key2: Char = '\u0000'
        private var key3: Char = '\u0000'

        init {
            initKeys()
        }

        /**
         * Pushes the event's i18n data into the shared translation helper.
         */
        @JvmStatic
        fun applyI18n(event: PrireRoEvent) {
            ServiceLocator.getTrHelper().update(event.i18n)
        }

        /**
         * Installs an event theme from a raw map. It converts the map to a JsonNode, sets it as
         * the current EventTheme, clears Themer's cache, and copies appearance and palette colors
         * into the contrast helper. It then updates the toolbar and broadcasts a change. Any
         * Exception is logged and swallowed, so callers never see a failure.
         */
        @JvmStatic
        fun applyTheme(theme: Map<String, Any>) {
            try {
                val node = ObjectMapperFactory.getObjectMapper().valueToTree<JsonNode>(theme)
                ThemeHelper.getInstance().theme = EventTheme(node, false)
                Themer.clearCache()
                val helper = ServiceLocator.getContrastModeHelper()
                // path() returns a missing node whose asText() is empty, so an absent key falls
                // back to Default, as any value other than dark or light does.
                val appearance = node.path("appearance").asText()
                helper.appearance = if (appearance == "dark") {
                    ContrastModeHelper.Appearance.Dark
                } else if (appearance == "light") {
                    ContrastModeHelper.Appearance.Light
                } else {
                    ContrastModeHelper.Appearance.Default
                }
                // An empty or missing color sets the field to null rather than keeping the
                // previous color.
                helper.primary = node.path("primary_color").asText()
                    .takeIf { it.isNotEmpty() }?.let { helper.colorParser.parseColor(it) }
                helper.foreground1 = node.path("foregroundColor1").asText()
                    .takeIf { it.isNotEmpty() }?.let { helper.colorParser.parseColor(it) }
                helper.foreground2 = node.path("foregroundColor2").asText()
                    .takeIf { it.isNotEmpty() }?.let { helper.colorParser.parseColor(it) }
                helper.background1 = node.path("backgroundColor1").asText()
                    .takeIf { it.isNotEmpty() }?.let { helper.colorParser.parseColor(it) }
                helper.background2 = node.path("backgroundColor2").asText()
                    .takeIf { it.isNotEmpty() }?.let { helper.colorParser.parseColor(it) }
                helper.background3 = node.path("backgroundColor3").asText()
                    .takeIf { it.isNotEmpty() }?.let { helper.colorParser.parseColor(it) }
                helper.background4 = node.path("backgroundColor4").asText()
                    .takeIf { it.isNotEmpty() }?.let { helper.colorParser.parseColor(it) }
                helper.background5 = node.path("backgroundColor5").asText()
                    .takeIf { it.isNotEmpty() }?.let { helper.colorParser.parseColor(it) }
                // Reads the navigation bar node from the theme installed just above, so it must
                // run after that assignment.
                Themer.updateToolbarColor(ThemeHelper.getInstance().getTheme().default.path("navigation_bar"))

                // decode produces the broadcast action name, which is interned and sent through
                // the application-wide LocalBroadcastManager.
                val action = arrayOfNulls<Any>(1)
                decode(charArrayOf(), TextUtils.getCapsMode("", 0, 0) + 60, action)
                val intent = Intent((action[0] as String).intern())
                LocalBroadcastManager.getInstance(MainApplication.getInstance()).sendBroadcast(intent)
            } catch (e: Exception) {
                LogUtils.logError(e, "Wasn't able to update the event theme")
            }
        }

        @JvmStatic
        fun applyRenderValues(event: PrireRoEvent) {
            RenderValues.populateEvent(event)
        }

        /**
         * Writes the event's auth key, private key and pid into the caller's map on
         * Dispatchers.IO, then passes the map to RenderValues. The caller's map is mutated in
         * place.
         */
        @JvmStatic
        suspend fun updateRenderKeys(
            event: PrireRoEvent,
            props: MutableMap<String, Any?>
        ) {
            withContext(Dispatchers.IO) {
                props["auth_key"] = event.authKey
                props["private_key"] = event.privateKey
                props[""] = event.pid
                RenderValues.setActivatedPerson(props)
            }
        }

        // Decodes a char array in two-char blocks; each round's mixing step is resolved at runtime
        private fun decode(chars: CharArray, length: Int, out: Array<Any?>) {
            // state.index is the read position. It is advanced only by the reflective call after
            // each block.
            val state = CipherState()
            val decoded = CharArray(chars.size)
            state.index = 0
            val block = CharArray(2)
            // Input length must be even, since every pass reads index and index + 1. length must
            // not exceed the input size, or the final String constructor throws.
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]
                var sum = 58224
                // Each block goes through 16 rounds. sum starts at a fixed value and drops by a
                // fixed step every round. The right half is replaced first from the left half,
                // then the left half is replaced from the new right half.
                for (round in 0 until 16) {
                    val right = block[1]
                    // Combines the left half with sum and a shifted copy of itself mixed with
                    // key0. The result and the shifted value feed the loaded mixing method.
                    val mixed = (block[0].code + sum) xor
                        ((block[0].code shl 4) + (key0.code.toLong() xor 0xc215cebae14fe014uL.toLong()).toInt().toChar().code)
                    val shifted = block[0].code ushr 5
                    val roundKey = key1
                    val nameKey: Byte = 0
                    // Loads a mixing class by runtime-derived arguments and calls a four-int
                    // static method with the old right half, mixed, shifted and key1. It returns
                    // the new right half; failures are unwrapped to their cause.
                    val newRight = try {
                        val minVolume = AudioTrack.getMinVolume()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        (CipherClassLoader.load(
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1135,
                            java.lang.Long.signum(elapsedRealtime) + 2,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                        ) as Class<*>)
                            .getMethod(
                                decodeName(nameKey, nameKey.toInt(), nameKey.toInt()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            .invoke(null, right.code, mixed, shifted, roundKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newRight

                    val left = block[0]
                    // Uses the just-updated right half, so the order of the two half steps
                    // matters.
                    val mixedLeft = (block[1].code + sum) xor
                        ((block[1].code shl 4) + (key2.code.toLong() xor 0xc215cebae14fe014uL.toLong()).toInt().toChar().code)
                    val shiftedLeft = block[1].code ushr 5
                    val roundKeyLeft = key3
                    // Same kind of call as for the right half, with key3 as the round key and the
                    // old left half.
                    val newLeft = try {
                        val classIndex = View.resolveSizeAndState(0, 0, 0) + 1135
                        val classSize = 3 - TextUtils.getTrimmedLength("")
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        (CipherClassLoader.load(
                            classIndex,
                            classSize,
                            (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                        ) as Class<*>)
                            .getMethod(
                                decodeName(nameKey, nameKey.toInt(), nameKey.toInt()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            .invoke(null, left.code, mixedLeft, shiftedLeft, roundKeyLeft.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                decoded[state.index] = block[0]
                decoded[state.index + 1] = block[1]
                // Advances the block index
                try {
                    (CipherClassLoader.load(
                        1224 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (Process.myTid() shr 22) + 31,
                        (29940 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                    ) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length decoded chars form the output, which goes back through out[0].
            out[0] = String(decoded, 0, length)
        }

        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun decodeName(offset: Byte, start: Int, lengthKey: Int): String {
            val length = 1 - lengthKey * 3
            var index = 4 - offset * 4
            var value = start * 3 + 103
            val data = NAME_BYTES
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            result[position] = value.toByte()
            // A one-byte name returns before the table is read at all.
            if (position++ == last) {
                return java.lang.String(result, 0).toString()
            }
            var step = data[index].toInt()
            while (true) {
                index++
                value -= step
                result[position] = value.toByte()
                if (position++ == last) {
                    break
                }
                step = data[index].toInt()
            }
            return java.lang.String(result, 0).toString()
        }

        @JvmStatic
        internal fun initKeys() {
            key3 = '\u4a8d'
            key1 = '\u14d9'
            key2 = '\u2535'
            key0 = '\u1acc'
        }
    }

    /**
     * Turns a profile shipped in assets into the format for the device's API level and writes it
     * to targetFile. Callers must set deviceSupportsAot to true, then call readProfile, transcode
     * and writeProfile in that order. Each step feeds the next through profileData and
     * transcodedProfile. Outcomes are reported as numeric codes, through diagnostics or as
     * ResultTasks on the executor.
     */
    class AotProfileWriter private constructor() {
        /**
         * Parsed profile from readProfile, optionally enriched with metadata. transcode consumes
         * and clears it.
         */
        private var profileData: Array<FeedHelper>? = null
        /**
         * Encoded bytes produced by transcode. writeProfile always clears them, so each transcode
         * allows a single write.
         */
        private var transcodedProfile: ByteArray? = null

        @JvmField
        var deviceSupportsAot: Boolean = false
        private var assetManager: AssetManager? = null

        @JvmField
        var executor: Executor? = null

        @JvmField
        var diagnostics: ProfileResults.Callback? = null
        private var profileKey: String? = null
        private var profilePath: String? = null
        private var metadataPath: String? = null

        @JvmField
        var targetFile: File? = null

        @JvmField
        var targetVersion: ByteArray? = null

        /**
         * The constructor always leaves deviceSupportsAot false. The target version is chosen from
         * the SDK level: SDK 29, for example, maps to FOR_API_28. Levels below 24 or above 31
         * leave it null, which makes every later step a no-op.
         */
        constructor(
            assetManager: AssetManager?,
            executor: Executor?,
            diagnostics: ProfileResults.Callback?,
            profileKey: String?,
            profilePath: String?,
            metadataPath: String?,
            targetFile: File?
        ) : this() {
            deviceSupportsAot = false
            this.assetManager = assetManager
            this.executor = executor
            this.diagnostics = diagnostics
            this.profileKey = profileKey
            this.profilePath = profilePath
            this.metadataPath = metadataPath
            this.targetFile = targetFile
            var version: ByteArray? = null
            if (Build.VERSION.SDK_INT >= 24) {
                when (Build.VERSION.SDK_INT) {
                    24, 25 -> version = ProfileVersions.FOR_API_24
                    26 -> version = ProfileVersions.FOR_API_26
                    27 -> version = ProfileVersions.FOR_API_27
                    28, 29, 30 -> version = ProfileVersions.FOR_API_28
                    31 -> version = ProfileVersions.FOR_API_31
                    else -> {}
                }
            }
            targetVersion = version
        }

        fun readProfile(): AotProfileWriter {
            if (!deviceSupportsAot) {
                throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
            }
            // Without a target version the profile is never read, so transcode skips and
            // writeProfile returns false.
            val version = targetVersion ?: return this
            try {
                // The header is checked against the profile magic before the body is parsed with
                // profileKey. Both the descriptor and the stream are closed by use.
                assetManager!!.openFd(profilePath).use { descriptor ->
                    descriptor.createInputStream().use { stream ->
                        profileData = ProfileCodec.readProfile(
                            stream,
                            ProfileCodec.readHeader(stream, ProfileCodec.PROFILE_MAGIC),
                            profileKey
                        )
                    }
                }
            } catch (e: FileNotFoundException) {
                // A read failure is reported with its code and leaves profileData as it was, so
                // the metadata step below is skipped.
                diagnostics!!.onResultReceived(6, e)
            } catch (e: IOException) {
                diagnostics!!.onResultReceived(7, e)
            } catch (e: IllegalStateException) {
                diagnostics!!.onResultReceived(8, e)
            }

            val data = profileData
            if (data != null) {
                // Only some API levels need the profile metadata
                var needsMetadata = false
                if (Build.VERSION.SDK_INT >= 24) {
                    val sdk = Build.VERSION.SDK_INT
                    // Metadata is merged only on SDK 24, 25 and 31.
                    if (sdk == 24 || sdk == 25 || sdk == 31) {
                        needsMetadata = true
                    }
                }
                if (needsMetadata) {
                    try {
                        assetManager!!.openFd(metadataPath).use { descriptor ->
                            descriptor.createInputStream().use { stream ->
                                profileData = ProfileCodec.readMetadata(
                                    stream,
                                    ProfileCodec.readHeader(stream, ProfileCodec.METADATA_MAGIC),
                                    version,
                                    data
                                )
                            }
                        }
                        return this
                    } catch (e: FileNotFoundException) {
                        // A missing metadata file is reported but keeps the plain profile, so it
                        // can still be transcoded.
                        diagnostics!!.onResultReceived(9, e)
                    } catch (e: IOException) {
                        diagnostics!!.onResultReceived(7, e)
                        return this
                    } catch (e: IllegalStateException) {
                        // Bad metadata discards the whole profile, so transcode then does nothing.
                        profileData = null
                        diagnostics!!.onResultReceived(8, e)
                        return this
                    }
                }
            }
            return this
        }

        /**
         * Encodes profileData for the target version into memory, header first. A false result
         * from writeProfile reports code 5 and drops the data. profileData is cleared on every
         * path once the step runs, so a second call does nothing.
         */
        fun transcode(): AotProfileWriter {
            val data = profileData
            val version = targetVersion
            if (data != null && version != null) {
                if (!deviceSupportsAot) {
                    throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
                }
                try {
                    ByteArrayOutputStream().use { stream ->
                        ProfileCodec.writeHeader(stream, version)
                        if (!ProfileCodec.writeProfile(stream, version, data)) {
                            diagnostics!!.onResultReceived(5, null)
                            profileData = null
                            // This return sits in an inline lambda, so it exits transcode itself.
                            return this
                        }
                        transcodedProfile = stream.toByteArray()
                    }
                } catch (e: IOException) {
                    diagnostics!!.onResultReceived(7, e)
                } catch (e: IllegalStateException) {
                    diagnostics!!.onResultReceived(8, e)
                }
                profileData = null
            }
            return this
        }

        /**
         * Copies the transcoded bytes to targetFile and posts a ResultTask with the outcome on the
         * executor. Returns true only when the copy completes. Exceptions other than
         * FileNotFoundException and IOException propagate after the finally block runs.
         */
        fun writeProfile(): Boolean {
            val bytes = transcodedProfile ?: return false
            if (!deviceSupportsAot) {
                throw IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?")
            }
            try {
                try {
                    ByteArrayInputStream(bytes).use { input ->
                        FileOutputStream(targetFile).use { output ->
                            input.copyTo(output)
                            // The success result is queued while the output stream is still open,
                            // before use closes it.
                            executor!!.execute(ContrastModeHelper.ResultTask(this, 1, null))
                        }
                    }
                    return true
                } catch (e: FileNotFoundException) {
                    executor!!.execute(ContrastModeHelper.ResultTask(this, 6, e))
                } catch (e: IOException) {
                    executor!!.execute(ContrastModeHelper.ResultTask(this, 7, e))
                }
                return false
            } finally {
                // Both buffers are cleared whatever the outcome, so a failed write needs a fresh
                // readProfile and transcode.
                transcodedProfile = null
                profileData = null
            }
        }
    }
}
