/*
 * Routes a script request, chosen by the "name" parameter, to the SignalManager: it adds or
 * removes signal listeners, adds or removes reconnected-event entries, or sends a signal. A
 * listener added here turns each signal it receives into a "webview:notify" broadcast carrying the
 * signal and the listener id. Parameters are read with safe casts, so a missing or mistyped value
 * skips its branch, and exceptions inside the try are reported.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.prirero.android.utils.websockets.model.ReconnectedSignalEvent
import com.prirero.android.utils.websockets.model.SignalEventType
import app.SignalManager
import internal.ServiceLocator
import common.ErrorReporter
import java.io.Serializable

class SignalFunction : PrireRoFunction() {

    private var sendSignalKey = "sendSignal"
    private var removeEventListenerKey = "removeEventListener"
    private var addEventListenerKey = "addEventListener"
    private var removeSignalListenerKey = "removeSignalListener"
    private var addSignalListenerKey = "addSignalListener"
    private var signalKey = "signal"
    private var typeKey = "type"
    private var listenerIdKey = "listenerId"
    private var nameKey = "name"

    override fun execute(mFrg: Fragment) {

        // This lookup runs before the try, so an exception from it reaches the caller instead of
        // ErrorReporter.
        val appServices = ServiceLocator.getSignalManager()

        try {

            // With no parameters, every lookup below yields null and no branch acts.
            val map = this.parameters ?: mapOf()

            val type = map[typeKey] as? String
            val listenerId = map[listenerIdKey] as? String

            @Suppress("UNCHECKED_CAST")
            val signal = map[signalKey] as? Map<String, Any?>
            val name = map[nameKey]

            // A name that is not recognised, or is not a string, matches no branch, and the call
            // does nothing.
            when (name) {
                addSignalListenerKey -> {
                    if (type != null && listenerId != null) {
                        appServices.addListener(object :
                                SignalManager.SignalListener(listenerId, type) {
                            override fun onSignalReceived(signal: Map<String, Any>) {
                                super.onSignalReceived(signal)

                                val intent = Intent("webview:notify")
                                // A HashMap is Serializable, and the cast picks the Serializable
                                // putExtra overload for the whole map.
                                val bundle = hashMapOf<String, Any>(
                                        signalKey to signal,
                                        listenerIdKey to listenerId
                                )
                                intent.putExtra("webview:data", bundle as Serializable)

                                ServiceLocator.getBroadcastManager().sendBroadcast(intent)
                            }
                        })
                    }
                }
                removeSignalListenerKey -> {
                    if (type != null && listenerId != null) {
                        // Removal passes a new listener built from the same id and type, so
                        // finding the match is left to SignalManager.
                        appServices.removeListener(object :
                                SignalManager.SignalListener(listenerId, type) {})
                    }
                }

                addEventListenerKey -> {
                    if (type != null && listenerId != null) {
                        if (SignalEventType.fromString(type) == SignalEventType.RECONNECTED) {
                            // Entries are keyed by type and listenerId joined together, so type
                            // "reconnected" with listenerId "a1" gives key "reconnecteda1";
                            // removal rebuilds the same key.
                            appServices.reconnectEvents[type + listenerId] =
                                    ReconnectedSignalEvent(listenerId)
                        }
                    }
                }
                removeEventListenerKey -> {
                    if (type != null && listenerId != null) {
                        if (SignalEventType.fromString(type).type == "reconnected") {
                            appServices.reconnectEvents.remove(type + listenerId)
                        }
                    }
                }
                sendSignalKey -> {
                    // Null when the parameter is missing or is not a map, in which case nothing is
                    // sent.
                    if (signal != null) {
                        @Suppress("UNCHECKED_CAST")
                        appServices.send(signal as Map<String, Any>)
                    }
                }
            }

        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
