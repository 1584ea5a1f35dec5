package com.prirero.android.utils.websockets.model

import com.prirero.android.utils.ObjectMapperFactory

/*
 * Declared nowhere in the first commit: the messages SignalManager writes on the event's web socket
 * (its text is the message's toString()). The JSON keys are chosen; the server's answers carry the
 * signal under "signal", as SignalManager reads them.
 */

private fun json(vararg pairs: Pair<String, Any>): String =
    ObjectMapperFactory.getObjectMapper().writeValueAsString(mapOf(*pairs))

/** Asks the server for the signals of one type. */
class RegisterToSignalMessage(val signalType: String) {
    override fun toString(): String = json("action" to "register", "type" to signalType)
}

/** Stops the signals of one type. */
class UnregisterFromSignalMessage(val signalType: String) {
    override fun toString(): String = json("action" to "unregister", "type" to signalType)
}

/** Sends a signal (a map with its "type") to the event's other devices. */
class SendSignalMessage(val signal: Map<String, Any>) {
    override fun toString(): String = json("action" to "send", "signal" to signal)
}
