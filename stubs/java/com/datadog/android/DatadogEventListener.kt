// Stand-in for the Datadog Android SDK (not served): the OkHttp event listener that would time each
// call's phases for RUM. Nothing is reported here, so its factory hands out OkHttp's listener that
// does nothing.
package com.datadog.android

import okhttp3.Call
import okhttp3.EventListener

class DatadogEventListener {
    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = EventListener.NONE
    }
}
