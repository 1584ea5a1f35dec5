/*
 * Backs a conversation screen: it refreshes whether the current event's call is live and sends
 * typed messages through the nav doc's send button app script. Both paths run in viewModelScope,
 * so their work is cancelled when the view model is cleared. Sending reports only through the
 * OneShotEvent fields: messageCreatedEvent before the script runs, messageSentEvent for each map
 * the script yields (via MapLogCollector), and errorEvent for failures (via LogErrorHandler).
 * refreshLiveStatus needs apiClient.currentEvent to be set, or the event getter throws.
 */
package o

import android.text.TextUtils
import android.view.KeyEvent
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.appscripts.`AppScriptsExecutor$executeAppScriptFlow$$inlined$mapNotNull$1`
import com.prirero.android.appscripts.`AppScriptsExecutor$executeAppScriptFlow$1`
import com.prirero.android.appscripts.`AppScriptsExecutor$executeAppScriptFlow$2`
import com.prirero.android.appscripts.`AppScriptsExecutor$executeAppScriptFlow$3`
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.result.NetworkResult
import internal.ServiceLocator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * View model that sends new messages of a conversation through the send button app script
 * and tracks the live state of the current event.
 */
 class LogEventLogger(
  doc: MessageNavDoc,
  conversationId: String,
  val apiClient: EventApiClient = ServiceLocator.eventApiClient(),
  executor: AppScriptsExecutor = ServiceLocator.getAppScriptsExecutor(),
  dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

  /**
   * Written only after a Success fetch, and null when that response has no string session_id; a
   * failed fetch keeps the previous value.
   */
  var liveSessionId: String? = null
  /**
   * Also written only after a Success fetch; a missing or non-Boolean is_live counts as false.
   */
  var isLive: Boolean = false

  private val messageNavDoc = doc
  private val sessionId = conversationId
  private val ioDispatcher = dispatcher
  private val appScriptsExecutor = executor

  /**
   * Keys for the send button params; root is also the default reply target, and brand_new is true
   * exactly when the target is root.
   */
  private val brandNew = "brand_new"
  private val version = "version"
  private val root = "root"

  /**
   * Read again on every access; it throws UninitializedPropertyAccessException while apiClient has
   * no current event.
   */
  private val event: PrireRoEvent
    get() = apiClient.currentEvent ?: throw UninitializedPropertyAccessException("")

  val doneEvent = OneShotEvent<Void>()
  val errorEvent = OneShotEvent<Throwable>()
  val messageCreatedEvent = OneShotEvent<Map<String, Any?>>()
  val messageSentEvent = OneShotEvent<Map<String, Any?>>()
  /** The user asked to join the conversation's video call (a call start's join button). */
  val videoCallRequested = OneShotEvent<Unit>()
  val joinCallClick = JoinCallClick()

  inner class JoinCallClick {
    fun onClick() {
      videoCallRequested.send(Unit)
    }
  }

  /** The conversation screen opened: whether its call is live is fetched again. */
  fun onOpened() {
    refreshLiveStatus()
  }

  /**
   * Runs on ioDispatcher and updates isLive and liveSessionId only on Success. onDone is called on
   * that background coroutine after any fetch result, but never if building the URL or reading the
   * response throws.
   */
  fun refreshLiveStatus(onDone: (() -> Unit)? = null) {
    viewModelScope.launch(ioDispatcher) {
      val nodeUrl = event.getNodeUrl()
      val eid = event.getEid()
      // The request URL is built by a helper class that is loaded reflectively.
      val url = try {
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        (HiddenClasses.load(
            if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1,
            32 - KeyEvent.keyCodeFromString(""),
            (TextUtils.indexOf("", "", 0, 0) + 5466).toChar()
        ) as Class<*>)
            .getMethod("IconCompatParcelizer", String::class.java, String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid, sessionId) as String
      } catch (e: Throwable) {
        // Reflective calls wrap failures, so the underlying cause is rethrown when present; the
        // coroutine then ends without calling onDone.
        throw e.cause ?: e
      }
      val result = EventApiClient.fetch(apiClient, url)
      if (result is NetworkResult.Success<*>) {
        // Expects a map payload; any other type throws ClassCastException here, before onDone.
        val data = result.data as Map<*, *>
        isLive = data["is_live"] as? Boolean ?: false
        liveSessionId = data["session_id"] as? String
      }
      onDone?.invoke()
    }
  }

  class ItemState(var item: ListItems.Item, var checked: Boolean)

  /**
   * Sends [text] as a new message through the send button script of the nav doc.
   */
  fun sendMessage(text: String, to: Map<String, String>, idToSendTo: String = root) {
    /**
     * An empty string returns before any event fires; whitespace-only text is still sent.
     */
    if (TextUtils.isEmpty(text)) {
      return
    }
    /**
     * Launched on viewModelScope's main dispatcher; only the script work below is moved elsewhere
     * by flowOn.
     */
    viewModelScope.launch {
        val feedbackFields = createMessage(sessionId, text, to, idToSendTo)
        // Fires before the script runs, so observers see the message even when sending later
        // fails.
        messageCreatedEvent.send(feedbackFields)
        val transfer = messageNavDoc.getActions().getSendButton()
        // Example: replying to message m1 gives previous_message_id m1 and brand_new false, while
        // the default root target gives brand_new true; version is always 4.
        transfer.params = (mapOf("message" to feedbackFields, brandNew to (idToSendTo == root), version to 4))

        val executor = appScriptsExecutor
        // A non-null local result goes to handleEvents, and the empty flow means nothing reaches
        // messageSentEvent on this path.
        val localResult = executor.getLocalAppScriptsExecutor().executeAppScriptFlowLocally(transfer)
        val resultFlow: Flow<Map<String, Any?>> = if (localResult != null) {
          executor.handleEvents(localResult)
          emptyFlow()
        } else {
          executor.getEspressoIdlingResource()
          // Builds the remote path from the executor's executeAppScriptFlow steps (the flow body,
          // its catch handler and onEach), then its mapNotNull, then converts each item to a
          // message map.
          val reference = MessageTypeReference()
          val scriptFlow = flow(`AppScriptsExecutor$executeAppScriptFlow$1`(executor, transfer, null)
              as suspend FlowCollector<Any?>.() -> Unit)
              .catch(`AppScriptsExecutor$executeAppScriptFlow$2`(null, executor, null)
                  as suspend FlowCollector<Any?>.(Throwable) -> Unit)
              .onEach(`AppScriptsExecutor$executeAppScriptFlow$3`(executor, null, null)
                  as suspend (Any?) -> Unit)
          // flowOn moves the script, the conversion and the per-item executor call onto the
          // executor's dispatcher, while collection below stays on the launching dispatcher.
          ConvertingFlow(
              `AppScriptsExecutor$executeAppScriptFlow$$inlined$mapNotNull$1`(scriptFlow) as Flow<Any?>,
              reference
          )
              .onEach { AppScriptIdleSuspend(executor)(it) }
              .flowOn(executor.getDispatcher())
        }
        // Upstream failures go to errorEvent instead of failing the coroutine, and each map goes
        // to messageSentEvent; exceptions thrown by that collector are not caught here.
        resultFlow.catch {
            LogErrorHandler(this@LogEventLogger)(it)
        }.collect(MapLogCollector(this@LogEventLogger))
      }
  }
  companion object {
    /**
     * Example: ("c1", "hi", to, "root") gives body hi, conversation_id c1, participants to and
     * previous_message_id root, and each call gets a fresh random _id.
     */
    @JvmStatic
    fun createMessage(
      conversationId: String,
      text: String,
      to: Map<String, String>,
      idToSendTo: String
    ): MutableMap<String, Any?> = mutableMapOf(
        "_id" to UUID.randomUUID()
            .toString(),
        "body" to text,
        "conversation_id" to conversationId,
        "participants" to to,
        "previous_message_id" to idToSendTo
    )
  }

  /**
   * create ignores the requested class and builds a LogEventLogger with the default apiClient,
   * executor and IO dispatcher; the one-argument constructor gives each factory its own random
   * conversation id.
   */
  class Factory(private val navDoc: MessageNavDoc, private val conversationId: String) :
      ViewModelProvider.Factory {
    constructor (doc: MessageNavDoc)
        : this(doc, UUID.randomUUID().toString())

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T = LogEventLogger(navDoc, conversationId) as T
  }
}
