/*
 * Answers named native-info requests from web content by sending a JavaScript callback back into
 * the hosting fragment. execute reads the request name from the parameter map, gathers the
 * matching value from the event, app, device or network helpers, and passes it to
 * invokeJsCallback. invokeJsCallback builds a "javascript:" URL and loads it on the fragment when
 * the fragment is a UrlTarget.Client. The value is either inserted raw, for JSON, or quoted
 * through escapeJsString. One request name, also used as a map key, is produced at runtime by
 * decodeString.
 */
package com.prirero.android.functions

import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import core.EventHolder
import internal.ServiceLocator
import o.DeviceInfo
import shared.AppInfo
import o.AppLogger
import common.ClassResolver
import common.DecodeState
import shared.NetworkInfo
import common.TemplateRenderer
import common.UrlTarget
import org.joda.time.DateTimeZone
import java.util.HashMap
import java.util.LinkedList
import java.util.TimeZone

open class NativeCallFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {

        // With no parameter map, nothing is logged or called back.
        val parameters = parameters ?: return
        // A fragment that is not a UrlTarget.Client gives a null client, so every callback below
        // is only logged and never loaded.
        val client: UrlTarget.Client? = if (fragment is UrlTarget.Client) fragment else null

        val callback = parameters["callback"] as String?

        if (parameters.containsKey("name")) {
            val parameterName = parameters["name"] as String?

            if ("activatedperson".equals(parameterName, ignoreCase = true) || "actpax".equals(parameterName, ignoreCase = true)) {
                try {
                    val prireRoEventInfo = EventHolder.current().event

                    // The JavaScript function called is the one named by the "name" value, not by
                    // "callback", and the user object goes in unquoted as JSON.
                    invokeJsCallback(client, parameterName, mMapper.writeValueAsString(prireRoEventInfo.user), false)
                } catch (e: Exception) {
                    AppLogger.logError(TAG, "Unable to write activated person")
                }

            } else if ("logger".equals(parameterName, ignoreCase = true)) {
                AppLogger.logDebug(TAG, "[Native Log] " + parameters["msg"])
            } else if (EVENT_ID.equals(parameterName, ignoreCase = true)) {
                // The event id is only sent when a callback name is present.
                if (!TextUtils.isEmpty(callback)) {
                    val eventInfo = EventHolder.current().event
                    invokeJsCallback(client, callback, eventInfo.eid, true)
                }
            } else if (decodeString(charArrayOf('\ua994', '\u37e1', '\u959f', '\u7314'), 40493).equals(parameterName, ignoreCase = true)) {
                val locale = DeviceInfo.getLocale()

                val values = HashMap<String, Any?>()
                val rumProxy = ServiceLocator.rumProxy()

                values["current_locale"] = locale.toString()
                values["current_locale_country_code"] = locale.country
                values["current_locale_language_code"] = DeviceInfo.getLanguage()
                values["system_language_code"] = DeviceInfo.getLanguage()
                // Each entry is a string except this one, which holds whatever rumSessionId
                // returns; the whole map is sent unquoted as one JSON object.
                values[decodeString(charArrayOf('\ua994', '\u37e1', '\u959f', '\u7314'), 40493)] = rumProxy.rumSessionId()

                val mapper = ObjectMapperFactory.getObjectMapper()
                try {
                    invokeJsCallback(client, callback, mapper.writeValueAsString(values), false)
                } catch (exception: Exception) {
                    AppLogger.logException(TAG, "Unable to execute callback!", exception)
                }

            } else if (EVENT_MANIFEST.equals(parameterName, ignoreCase = true)) {
                try {
                    val eventInfo = EventHolder.current().event

                    val manifest = mMapper.writeValueAsString(eventInfo.manifest)
                    invokeJsCallback(client, parameterName, manifest, false)
                } catch (e: Exception) {
                    AppLogger.logError(TAG, "Unable to write the event manifest")
                }

            } else if (APP_MANIFEST.equals(parameterName, ignoreCase = true)) {
                try {
                    val manifest = mApp.manifest()
                    invokeJsCallback(client, parameterName, mMapper.writeValueAsString(manifest), false)
                } catch (e: Exception) {
                    AppLogger.logError(TAG, "Unable to write the application manifest")
                }

            } else if (TO_DEVICE_TS.equals(parameterName, ignoreCase = true)) {
                // This stays empty only if neither branch below assigns it, so in practice it is
                // always replaced before the callback.
                var result = ""

                val templater = RenderValues()

                val priorTimestamps = parameters["ts"]
                // A list is rendered one element at a time and sent as a JSON array text. For
                // example, two timestamps give a two-string array, which the escaped callback then
                // passes as a quoted string.
                if (priorTimestamps is List<*>) {
                    val orderedTimestamps = LinkedList<String>()

                    val earlierTimestamps = priorTimestamps as List<String>
                    for (timestamp in earlierTimestamps) {
                        val ts = "{{todevicets}}" + timestamp + "{{/todevicets}}"
                        orderedTimestamps.add(TemplateRenderer.render(ts, templater))
                    }

                    try {
                        result = ObjectMapperFactory.getObjectMapper().writeValueAsString(orderedTimestamps)
                    } catch (ignored: Exception) {
                        // If serialisation fails, no callback is made at all.
                        return
                    }

                } else {
                    // A single value, or a missing one, is wrapped as it stands. A null "ts" is
                    // concatenated as the text "null".
                    val ts = "{{todevicets}}" + priorTimestamps + "{{/todevicets}}"
                    result = TemplateRenderer.render(ts, templater)
                }
                invokeJsCallback(client, callback, result, true)
            } else if (TIMEZONE_OFFSET_SECS.equals(parameterName, ignoreCase = true)) {
                // This checks that the "callback" key exists, not that its value is non-empty;
                // invokeJsCallback still drops empty names.
                if (!parameters.containsKey(CALLBACK)) return

                val prireRoEventInfo = EventHolder.current().event
                val eventTimezone = prireRoEventInfo.timeZone

                // Joda offsets are in milliseconds. Without an event time zone the device zone is
                // used, so the relative result is then 0.
                val offset: Int = eventTimezone?.getOffset(System.currentTimeMillis())
                    ?: DateTimeZone.forID(TimeZone.getDefault().id).getOffset(System.currentTimeMillis())

                // Offset of the event's time zone relative to the device's, in seconds
                val relativeOffset = (offset / 1000).toLong() - (DateTimeZone.forID(TimeZone.getDefault().id).getOffset(System.currentTimeMillis()) / 1000)

                // For example, an event zone at +3600000 ms and a device zone at +0 ms give 3600 -
                // 0 = 3600.
                invokeJsCallback(client, callback, relativeOffset.toString(), true)
            } else if ("udid".equals(parameterName, ignoreCase = true)) {
                invokeJsCallback(client, callback, AppInfo.INSTANCE.deviceId(), true)
            } else if ("mac".equals(parameterName, ignoreCase = true)) {
                val mac = NetworkInfo.macAddress()
                // Colons are removed, so "aa:bb:cc" becomes "aabbcc", and a null address is sent
                // as an empty string.
                invokeJsCallback(client, callback, mac?.replace(":", "") ?: "", true)
            } else if ("appversion".equals(parameterName, ignoreCase = true)) {
                invokeJsCallback(client, callback, "2.14.1+1", true)
            } else if ("os".equals(parameterName, ignoreCase = true)) {
                invokeJsCallback(client, callback, "Android", true)
            } else if ("osVersion".equals(parameterName, ignoreCase = true)) {
                invokeJsCallback(client, callback, Build.VERSION.SDK_INT.toString(), true)
            } else if ("platform".equals(parameterName, ignoreCase = true)) {
                invokeJsCallback(client, callback, DeviceInfo.platform(), true)
            } else if ("platformCode".equals(parameterName, ignoreCase = true)) {
                invokeJsCallback(client, callback, Build.DEVICE, true)
            } else if ("nav_id".equals(parameterName, ignoreCase = true)) {
                invokeJsCallback(client, callback, "", true)
            } else {
                // The "error" reply goes out only when a callback key was given, but the warning
                // below is logged for every unknown name.
                if (parameters.containsKey(CALLBACK)) {
                    invokeJsCallback(client, callback, "error", true)
                }

                AppLogger.logWarning(TAG, "No support for native call: $parameterName")
            }
        }
    }

    protected open fun setActivatedPerson(person: String?) {
        // Intentionally does nothing.
    }

    /**
     * When escape is false the response is inserted as a raw JavaScript expression, as in
     * cb({"a":1}). When true it is quoted, as in cb('a\'b'), and a null response becomes the
     * string 'null'. An empty or null callback ends the call before anything is built or logged.
     */
    protected open fun invokeJsCallback(client: UrlTarget.Client?, callback: String?, response: String?, escape: Boolean) {
        if (TextUtils.isEmpty(callback)) {
            return
        }

        val call = StringBuilder("javascript:").append(callback)



        if (!escape) {
            call.append("(")
            call.append(response)
            call.append(")")
        } else {
            call.append("('")
            call.append(escapeJsString(response ?: "null"))
            call.append("')")
        }
        val url = call.toString()

        AppLogger.logDebug(TAG, "invoking callback: $url")

        if (client != null) {
            client.loadUrlOnTarget(url)
        }
    }

    private fun escapeJsString(value: String): String {
        val out = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> out.append("\\\\")
                '\'' -> out.append("\\'")
                '"' -> out.append("\\\"")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '%' -> out.append("\\x25")
                else -> if (c < ' ' || c == '\u2028' || c == '\u2029') {
                    out.append(String.format("\\u%04x", c.code))
                } else {
                    out.append(c)
                }
            }
        }
        return out.toString()
    }

    companion object {
        private val TAG = NativeCallFunction::class.java.simpleName
        /**
         * A single mapper held in the companion, shared by every instance and by subclasses.
         */
        protected val mMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
        private val CALLBACK = "callback"
        private val EVENT_ID = "eid"
        private val APP_MANIFEST = "app_manifest"
        private val EVENT_MANIFEST = "manifest"
        private val TIMEZONE_OFFSET_SECS = "tzoffsetsecs"
        private val TO_DEVICE_TS = "todevicets"

        protected val mApp = AppInfo.INSTANCE

        // Keys used to decode the strings kept encoded in this class
        private val STRING_KEY = 730811497279407478L
        private val STRING_MASK = 0xEFA351BFFD58EC8BuL.toLong()

        /** Decodes a string kept encoded in this class with the given key. */
        private fun decodeString(encoded: CharArray, key: Int): String {
            // The loop relies on advanceDecodeState to move state.index forward, because nothing
            // else in this loop changes it. The key is stored in state before the first
            // per-character call reads it.
            val state = DecodeState()
            state.key = key
            val length = encoded.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < encoded.size) {
                val position = state.index
                val c = encoded[state.index]
                val value = try {
                    (ClassResolver.resolve(1345, 31, '\u0000') as Class<*>)
                        .getMethod("u", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        .invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception, so the underlying cause is rethrown
                    // when present.
                    throw e.cause ?: e
                }
                // Each per-character result is XORed with the combination of both companion
                // constants before it is stored.
                decoded[position] = value xor (STRING_KEY xor STRING_MASK)
                advanceDecodeState(state)
            }
            val chars = CharArray(length)
            // The index is reset and stepped through the same state advance as in the first pass.
            state.index = 0
            while (state.index < encoded.size) {
                // Only the low 16 bits of each stored value become the character.
                chars[state.index] = decoded[state.index].toInt().toChar()
                advanceDecodeState(state)
            }
            return String(chars)
        }

        /**
         * Calls a reflectively resolved static method "y" with the state. decodeString depends on
         * this call to advance state.index between characters.
         */
        private fun advanceDecodeState(state: DecodeState) {
            try {
                (ClassResolver.resolve(1255, 37, 37896.toChar()) as Class<*>)
                    .getMethod("y", Any::class.java, Any::class.java)
                    .invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
