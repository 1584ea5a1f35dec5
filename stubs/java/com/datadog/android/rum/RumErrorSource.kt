// Stand-in for the Datadog Android SDK (not served): where a reported error comes from.
package com.datadog.android.rum

enum class RumErrorSource {
    NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW
}
