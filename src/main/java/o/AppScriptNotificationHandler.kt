/*
 * Handles live app-script pushes and keeps pending scripts per event. handle() checks the push
 * data and, when it is complete, launches AppScriptPushTask on the handler's coroutine scope. The
 * companion saves an AppScriptInfo as JSON in the "legal_encrypted_shared_prefs" preferences,
 * keyed by the event's appEIDPID. runPendingScript later reads that JSON back, executes the script
 * and deletes the entry, so a script runs only if saveScript stored it under the same key.
 */
package o

import common.AppLog as Logger

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.gcm.content.LiveAppScriptContent
import com.prirero.android.utils.ObjectMapperFactory
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.launch
import internal.ServiceLocator as Injector

public class AppScriptNotificationHandler(notificationContent: LiveAppScriptContent) :
    NotificationContentHandler<LiveAppScriptContent.LiveAppScriptsData>(notificationContent) {

    public override fun handle() {
        val content = this.content
        val notificationHelper = NotificationHelper.getInstance()
        // A push with no data is logged and dropped, and no task is launched.
        if (content.data == null) {
            Logger.logError("Got app scripts push without the data: $content")
            return
        }
        val eventId = content.eventId
        val personId = content.personId
        val nonActiveEventMessage = content.data.nonActiveEventMessage
        val appScriptInfo = content.data.appScriptInfo
        // All four values must be present; if any one is null, the whole push is logged as
        // malformed and ignored.
        if (eventId != null && personId != null && appScriptInfo != null && nonActiveEventMessage != null) {
            // The task runs in a coroutine with exceptionHandler attached, so handle() returns at
            // once and does not wait for the task.
            scope.launch(exceptionHandler) {
                AppScriptPushTask(eventId, personId, notificationHelper, appScriptInfo, this@AppScriptNotificationHandler, nonActiveEventMessage, content).invoke()
            }
        } else {
            Logger.logError("Malformed push app scripts data: $content")
        }
    }


    companion object {
        @JvmStatic
        public fun runPendingScript(activePushEvent: PrireRoEvent) {
            val sharedPreferencesHelper = Injector.sharedPreferences("legal_encrypted_shared_prefs")
            val preferences = sharedPreferencesHelper
            val json = preferences.getString(activePushEvent.appEIDPID, null)
            // A missing key means nothing is pending for this event, so the call does nothing.
            if (json != null) {
                val mapper = ObjectMapperFactory.getObjectMapper()
                val readValue = mapper.readValue(json, object : TypeReference<AppScriptInfo>() {})
                val appScriptInfo = readValue as AppScriptInfo
                val appScriptsExecutor = Injector.appScriptsExecutor()
                appScriptsExecutor.executeAppScript(appScriptInfo)
                // The entry is removed only after executeAppScript returns, so a parse or
                // execution exception leaves it stored. apply() writes asynchronously.
                val edit = preferences.edit()
                edit.remove(activePushEvent.appEIDPID)
                edit.apply()
            }
        }

        @JvmStatic
        public fun executePending(event: PrireRoEvent) {
            runPendingScript(event)
        }

        @JvmStatic
        @Throws(JsonProcessingException::class)
        public fun saveScript(appAndPersonEvent: PrireRoEvent, scriptInfo: AppScriptInfo) {
            val mapper = ObjectMapperFactory.getObjectMapper()
            val json = mapper.writeValueAsString(scriptInfo)
            val sharedPreferencesHelper = Injector.sharedPreferences("legal_encrypted_shared_prefs")
            val preferences = sharedPreferencesHelper
            val edit = preferences.edit()
            edit.putString(appAndPersonEvent.appEIDPID, json)
            edit.apply()
        }
    }
}
