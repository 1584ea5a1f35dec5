/*
 * Shows one chat conversation. It builds a ConversationAdapter over the nav doc, loads posts from
 * the nav doc's source loader and renders them through a ConversationNavDocView. Outgoing messages
 * go through the LogEventLogger view model, whose error, created, sent and video-call events are
 * observed in subscribe; they drive the reply error display, the optimistic "sending" rows,
 * reloads and the video call activity. Pushes for the open chat arrive as a local broadcast that
 * is registered only between onStart and onStop, and app-reload notifications arrive through a
 * DocumentReloadReceiver; both normally end in a source-loader reload. Call start and stop pushes
 * first pass through CallUpdateAction, which reads or rebuilds reflectively held state before it
 * reloads.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AppLogger
import o.ConversationNavDocView
import shared.ClassResolver
import o.LogEventLogger
import shared.DecoderState
import o.DocumentReloadReceiver
import o.ErrorDialogHelper
import internal.ServiceLocator
import o.DeviceInfo
import widgets.ActionEditText
import o.bundleFor
import o.RowRenderer
import shared.AppGraph
import shared.TimeUtils
import o.VideoCallActivity
import java.util.ArrayList
import java.util.HashMap

class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavDocView>() {

    /**
     * Created lazily on first access through a factory that captures navDoc and conversationId, so
     * both must already be set by then. The first access is the adapter construction in
     * onCreateView.
     */
    private val viewModel: LogEventLogger by ViewModelLazy(
        LogEventLogger::class,
        ConversationNavViewModelStoreLambda { this },
        { LogEventLogger.Factory(navDoc, conversationId) }
    )

    /**
     * Throws NullPointerException when navDoc or its row calculator is null. preCalculateRow reads
     * this inside its try block, so such a failure there yields an empty row rather than a crash.
     */
    private val rowInfoCalculator: RowRenderer<ConversationRowInfo>
        get() = navDoc!!.rowInfoCalculator!!

    /**
     * Id of the adapter's current last row, or an empty string when the adapter has no last item.
     * It is sent with every new message.
     */
    private val previousMessageId: String
        get() = adapter.lastItem?.messageId ?: ""

    /**
     * Does nothing here. Document changes and notifications reach this screen through the receiver
     * built in getAppReloadReceiver.
     */
    override fun onReloadTriggered() {}

    /**
     * Set once in onCreateView and kept when the view is rebuilt, so existing rows survive and the
     * initial load is skipped while it still holds items.
     */
    lateinit var adapter: ConversationAdapter

    private val contrastModeHelper = ServiceLocator.getContrastModeHelper()

    /**
     * A non-empty chat name becomes the title. A null or empty name falls back to the base class
     * title.
     */
    override fun setTitle() {
        if (!TextUtils.isEmpty(navDoc!!.chatName)) {
            setTitle(navDoc!!.chatName)
        } else {
            super.setTitle()
        }
    }

    /** A chat push for the open conversation (o.PushMessageHandler's broadcast): the screen updates itself. */
    val messagePushReceiver = object : BroadcastReceiver() {
        // A broadcast without a "message_info" extra is ignored. Otherwise the JSON is parsed into
        // MessageData with the shared object mapper, and a parse error propagates out of
        // onReceive.
        override fun onReceive(context: Context, intent: Intent) {
            val json = intent.getStringExtra("message_info") ?: return
            updateConversation(ObjectMapperFactory.getObjectMapper().readValue(json, DisplayMessageContent.MessageData::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the fragment is started, which matches the unregister in onStop,
        // so pushes that arrive while the fragment is stopped never reach it.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(messagePushReceiver, IntentFilter("notify_or_reload_conversation"))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messagePushReceiver)
        // Closes the soft keyboard of the reply field when the screen leaves the foreground.
        DeviceInfo.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val v = inflateFragmentView(inflater, container, R.layout.basic)!!

        // Keeps the adapter built by an earlier onCreateView, so recreating the view does not drop
        // the rows already shown.
        if (!::adapter.isInitialized) {
            adapter = ConversationAdapter(navDoc as MessageNavDoc, viewModel, allParticipants)
        }

        // Told on every view creation, including recreations, not only the first one.
        viewModel.onOpened()
        NotificationHelper.getInstance()
        // The conversation's notification was posted under its id's hash (none for an empty id).
        NotificationHelper.tagHash(conversationId)?.let { notificationId ->
            (NotificationHelper.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .cancel(notificationId)
        }

        // The nav view registers itself as this fragment's navView
        ConversationNavDocView(this, navDoc, v)

        // navView is only usable after the ConversationNavDocView constructor above has run, so
        // this call and every later navView access depend on that order.
        navView.attachAdapter(adapter)

        // Without a conversation id no send listener is installed, so the reply field cannot send.
        // The missing id is logged together with the nav doc's context, and an error toast is
        // shown instead.
        if (conversationId.isNotEmpty()) {
            navView.setListener(object : ActionEditText.Listener {
                override fun onSend() {
                    // consumeText takes the typed text out of the field. allParticipants and the
                    // last row's id go along so the view model can address and order the message.
                    viewModel.sendMessage(navView.consumeText(), allParticipants, previousMessageId)
                }
            })
        } else {
            val msg = "No conversation_id found: ${navDoc!!.dsContext}"
            AppLogger.logMessage(msg)
            ErrorDialogHelper.showToast(1283, "conversation_nav.send_message_failed")
        }

        // The initial load runs only for an empty adapter. A view rebuilt over kept rows neither
        // shows loading again nor starts a second loader.
        if (adapter.itemCount == 0) {
            navView.showLoading()

            // Non-null lists from the loader pass through TagLatestCallLambda and are then
            // rendered through LiveData tied to the view lifecycle. Because catch comes after
            // onEach, an error in either step is logged and ends the flow rather than crashing.
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                navDoc.sourceLoader
                    ?.load<List<MutableMap<String, Any?>>>(isHome)
                    ?.filterNotNull()
                    ?.onEach(TagLatestCallLambda(this@ConversationNavFragment)::invoke)
                    ?.catch { AppLogger.logException(it) }
                    ?.asLiveData()
                    ?.observe(viewLifecycleOwner) { posts ->
                        displayPosts(posts)
                        // The progress bar is hidden after each rendered emission. A view holder
                        // without a progress bar is skipped.
                        navView.viewHolder.progressBar?.let { it.visibility = View.GONE }
                    }
            }
        }

        // Observers are attached only after navView exists, because their callbacks use it.
        subscribe()

        return navView.rootView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base class has set up the view, and only once navView was created in
        // onCreateView.
        navView.setupReplyField()
        toolbar?.let { toolbar ->
            Themer.tintNavigationIcon(toolbar)
        }
    }

    /**
     * Mutates the list in place and sets "last" to true only on the last map whose "type" is
     * "callstart". For types [callstart, text, callstart, callstop], only index 2 is marked. A
     * list that is empty or has no callstart is left unchanged.
     */
    internal fun tagLatestCallStartForUI(list: List<MutableMap<String, Any?>>) {
        list.lastOrNull { "callstart" == it["type"] }?.put("last", true)
    }

    private fun subscribe() {
        // All four observers use viewLifecycleOwner, so events stop being delivered once the view
        // is destroyed, and recreating the view adds fresh observers instead of duplicates.
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            navView.showSendError(error)
        }

        // A message the view model has just created is shown at once as a pending row, before the
        // server confirms it.
        viewModel.messageCreatedEvent.observe(viewLifecycleOwner) { messageData ->
            onMessageDispatching(messageData)
        }

        // After a confirmed send, the whole list is reloaded from the source loader.
        viewModel.messageSentEvent.observe(viewLifecycleOwner) {
            displayIncomingMessageDoc()
        }

        // The view model can start a video call itself, through the same path as the menu item.
        viewModel.videoCallRequested.observe(viewLifecycleOwner) {
            openOnBoardingDialog()
        }
    }

    private fun onMessageDispatching(messageData: Map<String, Any?>) {

        navView.let {
            // The raw message map becomes a row, is flagged as sending and is appended. The list
            // then scrolls to adapter.itemCount, one past the last index.
            val messageInfo = markAsSending(preCalculateRow(messageData))

            adapter.addMessage(messageInfo)
            it.scrollTo(adapter.itemCount)
        }
    }

    /**
     * Changes the given row in place and returns the same instance. senderPid is null when the
     * event session has no active event.
     */
    private fun markAsSending(messageInfo: ConversationRowInfo): ConversationRowInfo {
        messageInfo.isSending = true
        messageInfo.senderPid = AppGraph.eventSession().activeEvent?.pid
        messageInfo.sentAt = TimeUtils.now()
        return messageInfo
    }

    /**
     * Each callback forwards to this fragment's own handler, so all three reload paths share one
     * implementation.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : DocumentReloadReceiver() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    override fun providesOptionsMenu() = true

    /**
     * A null document is ignored. Only documents whose "fp_type" is "mail" trigger a reload.
     */
    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        changedDoc ?: return

        if ("mail" == changedDoc["fp_type"]) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * A null payload is ignored even when the type matches. Only "conversation_update" reloads.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>?) {
        notificationData ?: return

        if ("conversation_update" == notificationType) {
            displayIncomingMessageDoc()
        }
    }

    /**
     * A push whose params carry a notificationData map reloads only when its event_type is
     * "callstart" or "callstop", and then through refreshLiveStatus with CallUpdateAction as the
     * callback. Other event types do nothing. A push without notificationData, including one with
     * no JS info, reloads at once.
     */
    fun updateConversation(data: DisplayMessageContent.MessageData) {
        val jsData = data.notificationJsInfo

        val params: Map<String, Any?>? = jsData?.params

        val notificationData: Map<*, *>? = params?.get("notificationData") as? Map<*, *>

        if (notificationData != null) {
            val eventType = notificationData["event_type"] as? String

            if ("callstart" == eventType || "callstop" == eventType) {
                viewModel.refreshLiveStatus(CallUpdateAction(this))
            }
        } else {
            displayIncomingMessageDoc()
        }
    }

    /**
     * A null source loader makes this a no-op.
     */
    fun displayIncomingMessageDoc() {
        navDoc.sourceLoader?.reload()
    }

    /**
     * Any failure, including a missing row calculator or a failed cast, is logged and returns an
     * empty ConversationRowInfo, so a malformed message still gets a row.
     */
    fun preCalculateRow(msgDoc: Map<String, Any?>): ConversationRowInfo {
        return try {
            val renderValues = RenderValues(msgDoc)
            rowInfoCalculator.preCalculateRow(renderValues) as ConversationRowInfo
        } catch (e: Exception) {
            AppLogger.logException(e)
            ConversationRowInfo()
        }
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Work is handed to DisplayPostsUpdate with an empty row list to fill and a handler that logs
     * failures. It runs in the fragment's lifecycleScope, not the view's.
     */
    protected fun displayPosts(postSources: List<Map<String, Any?>>) {

        val handler = CoroutineExceptionHandler { _, throwable -> logError(throwable) }
        val rows = arrayListOf<ConversationRowInfo>()

        lifecycleScope.launch {
            DisplayPostsUpdate(handler, this@ConversationNavFragment, rows, postSources)()
        }
    }

    private fun logError(t: Throwable) {
        AppLogger.logExceptionWithMessage(t, "Unable to display message")
    }

    /**
     * Menu items are added to the toolbar menu on every call, and a null toolbar throws.
     */
    override fun setNavMenu() {
        val navMenu = toolbar!!.menu

        // The icon tint for the default appearance comes from navigation_bar.title.font_color in
        // the theme directives, with white as the fallback given to colorOrDefault. Other
        // appearances use the contrast helper's primary color.
        val menuColor = ColorStateList.valueOf(if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            ThemeHelper.getInstance().colorOrDefault(
                navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE
            )
        } else {
            contrastModeHelper.resolveColor(ContrastModeColor.Primary)
        })

        // The details entry appears only when both the participant-interaction and rename-chat
        // actions exist.
        if (hasDetailsScreen()) {
            navMenu.add(Menu.NONE, Menu.NONE, 1, "Details").apply {
                iconTintList = menuColor
                setIcon(R.drawable.ic_info)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    openConversationDetails()
                    true
                }
            }
        }

        if (navDoc?.enableVideoCalls == true) {
            // Order 0 places this item before "Details", which uses order 1, whenever both are
            // shown.
            navMenu.add(Menu.NONE, Menu.NONE, 0, "Video call").apply {
                iconTintList = menuColor
                setIcon(R.drawable.ic_webcam_white)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    openOnBoardingDialog()
                    true
                }
            }
        }
    }

    private fun openConversationDetails() {
        // The details screen receives a bundle built from the current nav doc, and the two flags
        // are passed as given.
        NavHostFragment.findNavController(this).navigate(
            R.id.to_fragment_conversation_detail,
            bundleFor(navDoc!!, false, true),
            null,
            null
        )
    }

    private fun hasDetailsScreen(): Boolean {
        // Both actions must be non-null. A nav doc with only one of them gets no details screen.
        return navDoc!!.actions.participantInteractions != null && navDoc!!.actions.renameChatRoom != null
    }

    fun reloadPostsList() {
        navDoc!!.sourceLoader?.reload()
    }

    private fun openOnBoardingDialog() {
        // Announces the video call to the picture-in-picture monitor before the activity starts.
        // The participant list is handed over through PaxListViewModel's static LiveData rather
        // than through the intent.
        ServiceLocator.pipActivitiesMonitor().publish(PictureInPictureActivities.VideoCall)
        common.PaxListViewModel.participants.value = allParticipants.toList()
        // The call is keyed by the view model's liveSessionId together with this conversation's
        // id.
        startActivity(VideoCallActivity.createIntent(requireContext(), viewModel.liveSessionId, conversationId))
    }

    // Checks reflectively stored state before reloading the conversation; a mismatch
    // deliberately ends in a division by zero.
    private class CallUpdateAction(private val fragment: ConversationNavFragment) : () -> Unit {

        /**
         * First decides whether the stored state can be reused. A static long field read through
         * ClassResolver holds a stamp, and -1 means there is none. Otherwise the stamp stays valid
         * while a reflectively found static method returns at most stamp + 1999. For a stamp of
         * 10000, results up to 11999 count as valid.
         */
        override fun invoke() {
            val state: Array<Any?>
            val cacheValid = try {
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getScrollBarSize() shr 8) + 177,
                    32 - (ViewConfiguration.getEdgeSlop() shr 16),
                    ((ViewConfiguration.getWindowTouchSlop() shr 8) + 14853).toChar()
                ) as Class<*>
                val stampFirst = (fieldKey[14] - 1).toByte()
                val stampSecond = fieldKey[14]
                val stamp = holder.getField(fieldName(stampFirst.toShort(), stampSecond, (stampSecond - 1).toByte()))
                    .getLong(null)
                if (stamp == -1L) {
                    false
                } else {
                    val limit = stamp + 1999L
                    val clockChars = charArrayOf()
                    val length = PointF.length(0.0f, 0.0f)
                    val clockOffset = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 103
                    val clockSize = (Process.myTid() shr 22) + 22
                    val minVolume = AudioTrack.getMinVolume()
                    val clockRotation = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 4
                    val clockOut = arrayOfNulls<Any>(1)
                    decodeChars(clockChars, clockOffset, false, clockSize, clockRotation, clockOut)
                    val clockClass = Class.forName(clockOut[0] as String)
                    val methodChars = charArrayOf()
                    val methodOffset = View.resolveSizeAndState(0, 0, 0) + 107
                    val methodSize = 15 - View.resolveSizeAndState(0, 0, 0)
                    val methodRotation = TextUtils.indexOf("", "", 0, 0) + 9
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeChars(methodChars, methodOffset, false, methodSize, methodRotation, methodOut)
                    limit >= (clockClass.getDeclaredMethod(methodOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure in the validity check becomes a bare RuntimeException without the
                // original cause.
                throw RuntimeException()
            }

            // A valid stamp reuses the array already kept in a static field, so no reflective
            // rebuild is needed.
            if (cacheValid) {
                val holder = ClassResolver.resolve(
                    TextUtils.getCapsMode("", 0, 0) + 177,
                    ExpandableListView.getPackedPositionChild(0L) + 33,
                    (14852 - TextUtils.lastIndexOf("", '0')).toChar()
                ) as Class<*>
                val key = fieldKey
                val first = key[14]
                @Suppress("UNCHECKED_CAST")
                state = holder.getField(fieldName(first.toShort(), (first - 1).toByte(), key[14])).get(null) as Array<Any?>
            } else {
                // Otherwise a Context is fetched through a reflective static getter and reduced to
                // its application context. With no Context available, the check is skipped and
                // only the reload happens.
                val contextChars = charArrayOf()
                val elapsedCpuTime = Process.getElapsedCpuTime()
                val contextOffset = 104 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                val contextSize = (ViewConfiguration.getPressedStateDuration() shr 16) + 26
                val contextRotation = 6 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeChars(contextChars, contextOffset, true, contextSize, contextRotation, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val getterChars = charArrayOf()
                val getterOffset = 109 - TextUtils.lastIndexOf("", '0', 0, 0)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val getterSize = 19 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
                val getterRotation = ImageFormat.getBitsPerPixel(0) + 19
                val getterOut = arrayOfNulls<Any>(1)
                decodeChars(getterChars, getterOffset, false, getterSize, getterRotation, getterOut)
                var context = contextClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    fragment.displayIncomingMessageDoc()
                    return
                }

                // The id is computed by a reflective call that receives this action. An invocation
                // failure is unwrapped and its cause rethrown.
                val stateId = try {
                    val idFirst = (-byteKey[32]).toByte()
                    val idSecond = byteKey[9]
                    val idClassOut = arrayOfNulls<Any>(1)
                    decodeBytes(36, idFirst, idSecond, idClassOut)
                    val idClass = Class.forName(idClassOut[0] as String)
                    val idThird = (byteMask and 0xc).toByte()
                    val idFourth = byteKey[9]
                    val idMethodOut = arrayOfNulls<Any>(1)
                    decodeBytes(21, idThird, idFourth, idMethodOut)
                    idClass.getMethod(idMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The new state array comes from a static method that takes the Context, the id
                // from the previous step and the constant 4.
                state = try {
                    val stateClass = Class.forName(nameOf(nameKey[9].toShort(), nameKey[64], nameKey[5].toShort()))
                    val nameFirst = nameKey[5]
                    val stateMethod = nameOf(nameFirst.toShort(), (nameFirst.toInt() or 0x30).toByte(), nameKey[9].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeFirst = byteKey[7]
                    val typeSecond = byteKey[25]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeBytes(typeFirst.toInt(), typeSecond, typeSecond, typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    @Suppress("UNCHECKED_CAST")
                    stateClass.getMethod(stateMethod, *parameterTypes).invoke(null, context, stateId, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The new state is stored before the new stamp. If the stamp step then fails, the
                // field holds the fresh state under the old stamp.
                val stateHolder = ClassResolver.resolve(
                    (KeyEvent.getMaxKeyCode() shr 16) + 177,
                    ((Process.getThreadPriority(0) + 20) shr 6) + 32,
                    (KeyEvent.getDeadChar(0, 0) + 14853).toChar()
                ) as Class<*>
                val stateKey = fieldKey
                val stateFirst = stateKey[14]
                stateHolder.getField(fieldName(stateFirst.toShort(), (stateFirst - 1).toByte(), stateKey[14])).set(null, state)

                val timestamp = try {
                    val timeChars = charArrayOf()
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val timeOffset = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 102
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val timeSize = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 21
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val timeRotation = 4 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                    val timeClassOut = arrayOfNulls<Any>(1)
                    decodeChars(timeChars, timeOffset, false, timeSize, timeRotation, timeClassOut)
                    val timeClass = Class.forName(timeClassOut[0] as String)
                    val timeMethodChars = charArrayOf()
                    val timeMethodOffset = (ViewConfiguration.getScrollBarSize() shr 8) + 107
                    val elapsedRealtimeAgain = SystemClock.elapsedRealtime()
                    val timeMethodSize = (if (elapsedRealtimeAgain < 0L) -1 else if (elapsedRealtimeAgain == 0L) 0 else 1) + 14
                    val globalActionKeyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout()
                    val timeMethodRotation = 10 - (if (globalActionKeyTimeoutAgain < 0L) -1 else if (globalActionKeyTimeoutAgain == 0L) 0 else 1)
                    val timeMethodOut = arrayOfNulls<Any>(1)
                    decodeChars(timeMethodChars, timeMethodOffset, false, timeMethodSize, timeMethodRotation, timeMethodOut)
                    timeClass.getDeclaredMethod(timeMethodOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                // The fresh value from the reflective call above becomes the stamp that the next
                // invocation checks against its 1999 window.
                val stampOffset = 176 - ImageFormat.getBitsPerPixel(0)
                val stampSize = 32 - (Process.myPid() shr 22)
                val uptimeMillis = SystemClock.uptimeMillis()
                val stampHolder = ClassResolver.resolve(
                    stampOffset,
                    stampSize,
                    (14854 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar()
                ) as Class<*>
                val stampKey = fieldKey
                val stampFirst = (stampKey[14] - 1).toByte()
                val stampSecond = stampKey[14]
                stampHolder.getField(fieldName(stampFirst.toShort(), stampSecond, (stampSecond - 1).toByte()))
                    .set(null, timestamp)
            }

            // Compares the first ints of state[1] and state[0]. When they are equal, the action
            // goes straight on to the reload.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                val results = ArrayList<Any?>()
                // On a mismatch, the state is first passed to two reflectively resolved static
                // methods, and their results are gathered in a local list.
                val firstResult = try {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    (ClassResolver.resolve(
                        TextUtils.getOffsetAfter("", 0) + 1447,
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 25,
                        (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(firstResult)
                val secondResult = try {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(
                        1448 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                        25 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        View.resolveSize(0, 0).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                results.add(secondResult)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
            // Reached only when no step above has thrown, so every successful check ends in a
            // normal source reload.
            fragment.displayIncomingMessageDoc()
        }

        companion object {
            val nameKey = byteArrayOf()
            const val nameSeed = 207
            val fieldKey = byteArrayOf()
            const val fieldSeed = 65
            private var byteKey = byteArrayOf()
            const val byteMask = 187
            private var charSeed = 946684190

            /**
             * Each of the first length chars of source is shifted up by offset and down by a fixed
             * amount derived from charSeed xor a 64-bit constant. A positive rotation then rotates
             * the text left, turning "abcde" with rotation 2 into "cdeab". reverse then flips it,
             * giving "baedc", and the String lands in out[0].
             */
            private fun decodeChars(
                source: CharArray,
                offset: Int,
                reverse: Boolean,
                length: Int,
                rotation: Int,
                out: Array<Any?>
            ) {
                val state = DecoderState()
                var chars = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    state.current = source[state.index]
                    chars[state.index] = state.current + offset
                    chars[state.index] = chars[state.index] - (charSeed.toLong() xor 0xd9445607386d411auL.toLong()).toInt()
                    state.index++
                }
                if (rotation > 0) {
                    state.shift = rotation
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    // The first shift characters of the copy go to the tail of chars, and the line
                    // after moves the rest to the front. The copy is needed because both moves
                    // read the original order.
                    System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                    System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
                }
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (state.index < length) {
                        reversed[state.index] = chars[length - state.index - 1]
                        state.index++
                    }
                    chars = reversed
                }
                out[0] = String(chars)
            }

            /**
             * Builds a byte string whose length is 28 - lengthSeed * 8, so lengthSeed 2 gives 12
             * bytes. The first byte is 82 - valueSeed * 9, and each following byte is the previous
             * one minus fieldKey at an index starting at 31 - start * 27 and rising by one. The
             * bytes become chars with a high byte of 0.
             */
            private fun fieldName(valueSeed: Short, start: Byte, lengthSeed: Byte): String {
                var index = 31 - start * 27
                val length = 28 - lengthSeed * 8
                val key = fieldKey
                var value = 82 - valueSeed * 9
                val bytes = ByteArray(length)
                val last = length - 1
                var position: Int
                if (key == null) {
                    value = index + -last
                    index++
                    position = 0
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    if (position == last) {
                        return java.lang.String(bytes, 0).toString()
                    }
                    position++
                    value += -key[index]
                    index++
                }
            }

            /**
             * The length is lengthSeed * 19 + 31, so lengthSeed 1 gives 50 bytes. The first byte
             * is 99 - valueSeed * 34, and each next byte subtracts nameKey[index] plus 2. The
             * index is bumped before each read, so the first key read is at start + 5.
             */
            private fun nameOf(lengthSeed: Short, start: Byte, valueSeed: Short): String {
                val length = lengthSeed * 19 + 31
                var index = start + 4
                val key = nameKey
                var value = 99 - valueSeed * 34
                val bytes = ByteArray(length)
                val last = length - 1
                var position: Int
                if (key == null) {
                    value = index + -value - 2
                    position = 0
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    index++
                    val next = position + 1
                    if (position == last) {
                        return java.lang.String(bytes, 0).toString()
                    }
                    value = value + -key[index] - 2
                    position = next
                }
            }

            /**
             * The length is 23 - lengthSeed * 7, so lengthSeed 1 gives 16 bytes. The first byte is
             * valueSeed + 97, and each next byte subtracts byteKey[index] plus 4. The index rises
             * before each write, so the first key read is at start + 5. The result is returned
             * through out[0].
             */
            private fun decodeBytes(start: Int, valueSeed: Byte, lengthSeed: Byte, out: Array<Any?>) {
                val key = byteKey
                val length = 23 - lengthSeed * 7
                var index = start + 4
                var value = valueSeed + 97
                val bytes = ByteArray(length)
                var position = -1
                val last = length - 1
                if (key == null) {
                    value = index - last - 4
                    position = -1
                }
                while (true) {
                    position++
                    index++
                    bytes[position] = value.toByte()
                    if (position == last) {
                        out[0] = java.lang.String(bytes, 0).toString()
                        return
                    }
                    value = value - key[index] - 4
                }
            }
        }
    }
}
