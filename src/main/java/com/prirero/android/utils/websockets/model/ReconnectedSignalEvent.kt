package com.prirero.android.utils.websockets.model

/**
 * Declared nowhere in the first commit: an app script that runs when the signal socket reconnects
 * (SignalFunction's "addEventListener" stores it under its listener id, which names the script).
 */
class ReconnectedSignalEvent(val appScriptPath: String)
