package com.prirero.android.utils.websockets.model

/** Declared nowhere in the first commit: the socket events a script can listen to (SignalFunction). */
enum class SignalEventType(val type: String) {
    RECONNECTED("reconnected"),
    UNKNOWN("");

    companion object {
        @JvmStatic
        fun fromString(type: String?): SignalEventType = entries.firstOrNull { it.type == type } ?: UNKNOWN
    }
}
