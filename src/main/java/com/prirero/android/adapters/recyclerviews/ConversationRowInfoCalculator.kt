package com.prirero.android.adapters.recyclerviews

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer
import o.RowRenderer

/**
 * Makes a conversation's message row from one loaded message: each field is its template in the
 * nav doc's mustache templates (key: the field's name, "message_id", "sender", "text", …) rendered
 * with the message's values; a field without a template is empty.
 */
class ConversationRowInfoCalculator(private val mustacheTemplates: Map<String, Any?>) :
    RowRenderer<ConversationRowInfo> {

    override fun preCalculateRow(values: RenderValues): ConversationRowInfo {
        val info = ConversationRowInfo()
        info.rawData = values
        info.messageId = render("message_id", values)
        info.conversationId = render("conversation_id", values)
        info.timestamp = CouchTyper.toLong(render("timestamp", values), 0L)
        info.sender = render("sender", values)
        info.text = render("text", values)
        info.dateText = render("date_text", values)
        info.systemText = render("system_text", values)
        info.status = render("status", values)
        info.type = render("type", values)
        info.hasCall = CouchTyper.toBoolean(render("has_call", values), false)
        info.time = render("time", values)
        return info
    }

    private fun render(key: String, values: RenderValues): String =
        TemplateRenderer.render(mustacheTemplates[key] as String?, values)
}
