/*
 * Reports device and app details for the current event to a remote status endpoint.
 * updateDeviceStatusDocument only proceeds when EventHolder has an event. requestDeviceStatus
 * builds the endpoint URL and a map of six device values on a coroutine. Any Exception raised
 * there is sent to ErrorReporter as a warning rather than thrown. The dispatcher is shared object
 * state that setIoDispatcher can swap.
 */
package com.prirero.android.models

import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.AppVersionHolder
import o.DeviceInfo
import shared.AppInfo
import common.ClassLoaderProvider
import common.ErrorReporter
import common.EventHolder
import common.RemoteUrlLoader

object DeviceStatus {
    private const val DEVICES_STATUS_ENDPOINT = "/log/app/status"

    /**
     * Mutable so later launches can run on a different dispatcher.
     */
    private var defaultIoDispatcher: CoroutineDispatcher = Dispatchers.IO

    fun updateDeviceStatusDocument() {
        if (EventHolder.current().hasEvent()) {
            val event = EventHolder.current().event()
            requestDeviceStatus(event)
        }
    }

    fun requestDeviceStatus(prireRoEvent: PrireRoEvent) {
        // Runs on the shared scope from EventHolder, so the caller returns before the URL is
        // resolved or the loader is built.
        EventHolder.scopeHolder.getScope().launch(defaultIoDispatcher) {
            try {
                // Resolving the endpoint happens inside the try, so a failure in nodeApiEventUrl
                // ends up in logWarning.
                createRemoteUrlLoader(getDeviceStatusEndpoint(prireRoEvent), getDeviceStatusParams())
            } catch (e: Exception) {
                logWarning(e)
            }
        }
    }

    fun createRemoteUrlLoader(deviceStatusEndpoint: String, headers: Map<String, String>): RemoteUrlLoader {
        return RemoteUrlLoader(deviceStatusEndpoint, headers)
    }

    fun getDeviceStatusEndpoint(prireRoEvent: PrireRoEvent): String = nodeApiEventUrl(prireRoEvent.nodeUrl, prireRoEvent.eid)

    /**
     * A HashMap, so the order of the six keys is not kept.
     */
    fun getDeviceStatusParams(): HashMap<String, String> = hashMapOf(
        "platform" to platformName(),
        "device" to deviceLongName(),
        "device_id" to udId(),
        "app_version" to appVersion(),
        "os_version" to osVersion(),
        "system_locale" to systemDefaultLocaleString()
    )

    fun nodeApiEventUrl(nodeUrl: String, eventId: String): String {
        // The event URL comes from a helper class that is loaded reflectively
        val eventUrl = try {
            (ClassLoaderProvider.resolveClass(
                Process.myPid() shr 22,
                (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                (5465 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
            ) as Class<*>)
                .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eventId) as String?
        } catch (e: Throwable) {
            // Unwraps the exception thrown by the invoked method, such as the cause inside an
            // InvocationTargetException, so callers see the underlying error.
            throw e.cause ?: e
        }
        // A resolved base "<base>" becomes "<base>/log/app/status".
        return "${eventUrl}${DEVICES_STATUS_ENDPOINT}"
    }

    fun deviceLongName(): String = DeviceInfo.manufacturerAndModel()

    fun udId(): String = AppInfo.INSTANCE.deviceId()

    fun appVersion(): String = AppVersionHolder.instance.appVersion()

    fun osVersion(): String = DeviceInfo.androidVersion()

    fun systemDefaultLocaleString(): String = DeviceInfo.getLocale().toString()

    fun platformName() = "android"

    /**
     * Affects only launches made after the call, since the dispatcher is read at each launch.
     */
    fun setIoDispatcher(testIoDispatcher: CoroutineDispatcher) {
        defaultIoDispatcher = testIoDispatcher
    }

    fun logWarning(throwable: Throwable) {
        ErrorReporter.warn(throwable)
    }

}
