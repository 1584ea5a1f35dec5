package com.prirero.android.adapters.recyclerviews

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.reckitt.eventapp.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import internal.ServiceLocator
import o.ColorResolver
import o.LogEventLogger
import common.ErrorReporter
import o.ViewVisibility
import shared.AppGraph
import java.io.IOException
import java.util.HashMap

class ConversationAdapter(
    doc: MessageNavDoc,
    private val viewModel: LogEventLogger,
    private val participantsPidAndNames: Map<String, String>,
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()
) : RecyclerModelAdapter<ConversationRowInfo, ConversationAdapter.ConversationViewHolder>(doc) {

    private val SENDING_KEY = "newmessage_nav.sending"

    // the current event may not be set yet, in which case there is no pid
    private val myPid: String
        get() =
            AppGraph.eventSession().activeEvent?.pid ?: ""

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ConversationViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(2131624362, viewGroup, false)
        return ConversationViewHolder(view)
    }

    override fun onBindViewHolder(conversationViewHolder: ConversationViewHolder, position: Int) {
        val data = list[position]
        // Out-of-range neighbours become empty rows, so the first row compares as a sender change
        // and the last row never matches the next row's time.
        val previousData = if (position == 0) ConversationRowInfo() else list[position - 1]
        val nextData = if (position == lastPosition) ConversationRowInfo() else list[position + 1]
        setupViews(conversationViewHolder, data, previousData, nextData)
        // Extra spacing applies when the sender changes or either this row or the one above is a
        // notification.
        themeView(conversationViewHolder, data, previousData.sender != data.sender || isNotification(data) || isNotification(previousData))
    }

    fun setupViews(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, previousData: ConversationRowInfo, nextData: ConversationRowInfo) {

        // if message is not seen yet, mark as read.
        // then flag it as in progress so it doesn't mark twice
        if (data.status == UNREAD) {
            try {
                markAsRead(data)
            } catch (e: IOException) {
                ErrorReporter.report(e)
            }

        }

        ViewVisibility.hide(conversationViewHolder.button)

        val sentByMe = isMessageMine(data)
        // The sender's name is shown only on the first message of a run, or after a notification
        // breaks the run.
        val senderChanged = data.sender != previousData.sender || isNotification(previousData)
        val senderName = participantsPidAndNames[data.sender]
        // If the pid has no name in the map, the text is shown without a name header.
        if (!isNotification(data) && !sentByMe && senderName != null) {
            val nameAndMessage = SpannableStringBuilder()
            if (senderChanged) {
                nameAndMessage.append(senderName)
                // The bold span covers only the name, not the newline or the message text.
                nameAndMessage.setSpan(StyleSpan(Typeface.BOLD), 0, senderName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                nameAndMessage.append("\n")
            }
            nameAndMessage.append(data.text)
            conversationViewHolder.body.text = nameAndMessage
        } else if (isDateNotification(data)) {
            conversationViewHolder.body.text = data.dateText
        } else if (isSystemNotification(data)) {
            conversationViewHolder.body.text = data.systemText
        } else {
            conversationViewHolder.body.text = data.text
        }

        if (!isNotification(data)) {
            if (!data.isSending)
                conversationViewHolder.time.text = data.time
            else {
                // translate again when the key comes back untranslated
                val msg = ServiceLocator.getTrHelper().translate(SENDING_KEY)
                conversationViewHolder.time.text = if (msg == SENDING_KEY) ServiceLocator.getTrHelper().translate(SENDING_KEY) else msg
            }
        }

        // Rows whose time string equals the next row's hide their time, so only the last row of a
        // run shows it. A row still sending always shows its status line.
        val lastMessageInGroup = data.time == nextData.time
        ViewVisibility.setVisible(conversationViewHolder.time, !isNotification(data) && (!lastMessageInGroup || data.isSending))
    }

    fun themeView(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {
        super.themeView(conversationViewHolder, data)
        val rowDirectives = rowDirectives
        var textParams = conversationViewHolder.body.layoutParams as ConstraintLayout.LayoutParams
        var rowParams = conversationViewHolder.chatRow.layoutParams as ConstraintLayout.LayoutParams

        val bottomMarginDp = 16
        val topMarginBetweenGroupsDp = 8
        // Converts dp to pixels with the system density. For example, at density 2.0 this gives 32
        // px for the bottom margin and 16 px between groups.
        val bottomMarginDpPixel = (Resources.getSystem().displayMetrics.density * bottomMarginDp).toInt()
        val topMarginBetweenGroupsDpPixel = (Resources.getSystem().displayMetrics.density * topMarginBetweenGroupsDp).toInt()
        // Holders are recycled, so the margin, drawable and bias are reset on every bind before
        // the branches below change them.
        rowParams.topMargin = topMarginBetweenGroupsDpPixel

        // Default padding for chat bubble
        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        conversationViewHolder.body.compoundDrawablePadding = (Resources.getSystem().displayMetrics.density * 8).toInt()
        conversationViewHolder.body.setTextSize(TypedValue.COMPLEX_UNIT_PX, conversationViewHolder.defaultTextSize)

        var timeParams: ConstraintLayout.LayoutParams? = conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams
        timeParams?.horizontalBias = 0f

        if (isNotification(data)) {
            rowParams.horizontalBias = 0.5f
            conversationViewHolder.body.textSize = 12f

            if (isChatNotification(data)) {
                // For call notifications, the larger margin is used only when spacing is distinct;
                // otherwise the normal gap between groups is used.
                rowParams.topMargin = if (distinctSpacing) bottomMarginDpPixel else topMarginBetweenGroupsDpPixel
                buildConversationMessage(conversationViewHolder, data, rowParams)

                if (isMessageMine(data))
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_white, 0, 0, 0)
                else
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_black, 0, 0, 0)

                // The join button appears only on call-start rows, and only when a call exists and
                // the user may join it.
                ViewVisibility.setVisible(conversationViewHolder.button, isChatStart(data) && viewModel.isLive && data.hasCall)
                conversationViewHolder.button.setOnClickListener { viewModel.joinCallClick.onClick() }
            } else if (isDateNotification(data)) {
                // Date Notification
                conversationViewHolder.chatRow.background = null
                conversationViewHolder.body.setTextColor(conversationViewHolder.defaultTextColors)
                rowParams.topMargin = bottomMarginDpPixel
                timeParams = conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams
                timeParams?.horizontalBias = 0.5f

            } else if (isSystemNotification(data)) {
                // System Notification
                conversationViewHolder.body.setTextColor(Color.WHITE)
                conversationViewHolder.chatRow.background = ColorResolver.drawable(conversationViewHolder.itemView.context, R.drawable.shape_chat_bubble_notification)
                Themer.applyTextView("chat_notifications", conversationViewHolder.body, rowDirectives)
            }
        } else {
            buildConversationMessage(conversationViewHolder, data, rowParams)
        }
        // The params are assigned back so the margin and bias changes take effect.
        conversationViewHolder.body.layoutParams = textParams
        conversationViewHolder.chatRow.layoutParams = rowParams

        val dimen: Float = getResources(conversationViewHolder).getDimension(2131165475)

        conversationViewHolder.body.maxWidth = dimen.toInt()
    }

    /**
     * Callers pass the row's params, so the bias set here positions the whole bubble.
     */
    private fun buildConversationMessage(holder: ConversationViewHolder, data: ConversationRowInfo, textParams: ConstraintLayout.LayoutParams) {
        holder.body.autoLinkMask = Linkify.ALL

        // Any appearance other than Default counts as contrast mode and tints the bubble.
        val isContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
        if (isMessageMine(data)) {
            holder.chatRow.background = ColorResolver.drawable(holder.itemView.context, R.drawable.shape_chat_bubble_mine).also { bg ->
                if (isContrastMode) bg?.setTint(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
            }
            holder.body.setTextColor(
                if (isContrastMode) contrastModeHelper.resolveColor(ContrastModeColor.Foreground1) else ColorResolver.color(holder.itemView.context, 2131099723)
            )
            // A bias of 1 pushes the user's own bubbles to the end of the row; others' bubbles use
            // 0 and sit at the start.
            textParams.horizontalBias = 1f
            holder.body.setLinkTextColor(if (isContrastMode) contrastModeHelper.resolveColor(ContrastModeColor.Primary) else Color.WHITE)
        } else {
            holder.chatRow.background = ColorResolver.drawable(holder.itemView.context, R.drawable.shape_chat_bubble_others).also { bg ->
                if (isContrastMode) bg?.setTint(contrastModeHelper.resolveColor(ContrastModeColor.Background2))
            }
            holder.body.setTextColor(
                if (isContrastMode) contrastModeHelper.resolveColor(ContrastModeColor.Foreground1) else ColorResolver.color(holder.itemView.context, 2131099721)
            )
            textParams.horizontalBias = 0f
            holder.body.setLinkTextColor(if (isContrastMode) contrastModeHelper.resolveColor(ContrastModeColor.Primary) else Color.BLACK)
        }
    }

    fun getResources(conversationViewHolder: ConversationViewHolder): Resources {
        return conversationViewHolder.itemView.context.resources
    }

    private fun isMessageMine(data: ConversationRowInfo): Boolean {
        return myPid == data.sender
    }

    private fun isNotification(data: ConversationRowInfo): Boolean {
        // A row is a notification when it carries date or system text, whatever its type.
        return !TextUtils.isEmpty(data.dateText) || !TextUtils.isEmpty(data.systemText)
    }

    private fun isDateNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateText)
    }

    private fun isSystemNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.systemText)
    }

    private fun isChatNotification(data: ConversationRowInfo): Boolean {
        return data.type == "callstart" || data.type == "callstop" || data.type == "calljoin" || data.type == "callpart"
    }

    private fun isChatStart(data: ConversationRowInfo): Boolean {
        return data.type == "callstart"
    }

    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        // The status moves to IN_PROGRESS before the request is sent, so a rebind of the same row
        // skips it. If the call throws, the status is not restored, so the message is never
        // retried from here.
        conversationData.status = IN_PROGRESS
        val parentMail = conversationData.messageId
        val conversationId = conversationData.conversationId
        markAsRead(parentMail, conversationId)
    }

    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {
        val messageReadInfo = HashMap<String, String>()
        messageReadInfo["parent_mail"] = messageId
        messageReadInfo["conversation_id"] = conversationId
        runMarkMessageReadAppScript(messageReadInfo)
    }

    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, *>) {
        val navDoc = navDoc as MessageNavDoc
        val appScriptNavDoc = navDoc.actions.markMessageAsRead

        val builder = appScriptNavDoc.cloneParams()
        builder["messageReadInfo"] = messageReadInfo
        builder["version"] = 4

        appScriptNavDoc.params = builder

        try {
            val appScripts = ServiceLocator.getAppScriptsExecutor()
            appScripts.executeAppScript(appScriptNavDoc)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    class ConversationViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val chatRow: ConstraintLayout = view.findViewById(R.id.chat_row)
        val body: TextView = view.findViewById(R.id.body)
        val time: TextView = view.findViewById(R.id.time)
        val button: MaterialButton = view.findViewById(R.id.join_video_chat)
        val defaultTextSize: Float = body.textSize
        val defaultTextColors = body.textColors

        init {
            // The label does not depend on the row, so it is set once per holder rather than on
            // each bind.
            button.text = ServiceLocator.getTrHelper().translate("video_calls.labels.join")
        }
    }

    fun addMessage(newRowInfo: ConversationRowInfo) {
        // Rows without a message id cannot be matched later for replacement, so they are dropped.
        if (TextUtils.isEmpty(newRowInfo.messageId)) //don't bother with invalid messages
            return

        //look for the same message in the data set
        val indexOfMessage = (0 until list.size).firstOrNull { list[it].messageId == newRowInfo.messageId } ?: -1
        // A known message id is replaced at its current index even if its timestamp changed, so
        // its position is not recalculated.
        if (indexOfMessage != -1) {
            //overwrite it with the newer data
            replaceItem(newRowInfo, indexOfMessage)
        } else {
            //find the first message that is newer than this one
            val firstGreaterMessage = (0 until list.size).firstOrNull { list[it].timestamp > newRowInfo.timestamp }

            val insertIndex = firstGreaterMessage ?: list.size
            addItem(insertIndex, newRowInfo)
        }
    }

    val lastItem: ConversationRowInfo
        get() {
            // Callers replying to a conversation need a previous message, so an empty list throws.
            if (isEmpty) {
                throw IllegalStateException("Previous message is required to reply!")
            }
            return getItem(lastPosition)
        }

    companion object {
        const val READ_VALUE = "read"

        protected val TAG = "ConversationAdapter"
        private const val UNREAD = "unread"
        const val UNREAD_VALUE = "unread"
        private const val IN_PROGRESS = "in_progress"
    }
}
