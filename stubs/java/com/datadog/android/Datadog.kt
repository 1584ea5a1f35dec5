// Stand-in for the Datadog Android SDK (dd-sdk-android is not served by any registry this machine
// reaches). It sends nothing: it records what it is given, so the app's analytics can be read.
// Datadog holds the credentials, configuration, consent and user info it was initialized with, and
// starts the configuration's view tracking (see MixedViewTrackingStrategy).
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    var credentials: Credentials? = null
        private set
    var configuration: Configuration? = null
        private set
    var trackingConsent: TrackingConsent? = null
        private set
    var userInfo: UserInfo = UserInfo()
        private set

    @JvmStatic
    fun initialize(context: Context, credentials: Credentials, configuration: Configuration, trackingConsent: TrackingConsent) {
        if (isInitialized()) return
        this.credentials = credentials
        this.configuration = configuration
        this.trackingConsent = trackingConsent
        configuration.viewTrackingStrategy?.register(context)
    }

    @JvmStatic
    fun isInitialized(): Boolean = credentials != null

    @JvmStatic
    fun setUserInfo(id: String? = null, name: String? = null, email: String? = null, extraInfo: Map<String, Any?> = emptyMap()) {
        userInfo = UserInfo(id, name, email, extraInfo)
    }

    data class UserInfo(
        val id: String? = null,
        val name: String? = null,
        val email: String? = null,
        val extraInfo: Map<String, Any?> = emptyMap(),
    )
}
