package com.prirero.android.services.gcm

import app.EventRemovalNotifier
import app.NotificationHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.services.gcm.content.EventRemovalContent
import com.prirero.android.services.gcm.content.InAppNotificationContent
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory
import o.AppScriptNotificationHandler
import o.InAppNotificationHandler
import o.PushMessageHandler
import o.UnknownNotificationHandler

/**
 * Receives the app's push messages. A message's data is its content ("type", "eid", "pid", and its "data" as
 * JSON text), read by NotificationHandler.fromJson and handed to the handler of its kind.
 */
class PrireRoMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val mapper = ObjectMapperFactory.getObjectMapper()
        val json = mapper.writeValueAsString(message.data + ("data" to mapper.readTree(message.data["data"] ?: "null")))
        when (val content = NotificationHandler.fromJson(json)) {
            is DisplayMessageContent -> PushMessageHandler(content)
            is LiveAppScriptContent -> AppScriptNotificationHandler(content)
            is InAppNotificationContent -> InAppNotificationHandler(content)
            is EventRemovalContent -> EventRemovalNotifier(content)
            else -> UnknownNotificationHandler(message.toIntent().extras!!)
        }.handle()
    }
}
