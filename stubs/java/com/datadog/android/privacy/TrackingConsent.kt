// Stand-in for the Datadog Android SDK (not served): whether the user agreed to be tracked.
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED, NOT_GRANTED, PENDING
}
