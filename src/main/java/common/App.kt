package common

import android.content.Context
import android.content.ContextWrapper
import o.`DefaultAndroidInfoProvider$Companion`

/**
 * The running application as a context, for code that has none of its own (ThemeHelper): the
 * application the launcher activity stores in `DefaultAndroidInfoProvider$Companion`.
 */
class App private constructor(base: Context) : ContextWrapper(base) {

    /** Sets up the app's component graph before a background task uses it; this build injects no graph. */
    fun initComponent() {
    }

    /** The channel the app's notifications are posted on (NotificationHelper creates it under this id). */
    fun getNotificationChannelId(): String = "$packageName.notifications"

    /** The app's own deep-link scheme (PrireRoIntent): the branding's name, as the white-label build names it. */
    fun getAppScheme(): String = core.AppInfoHolder.branding()

    companion object {
        private val app by lazy { App(`DefaultAndroidInfoProvider$Companion`.application) }

        @JvmStatic
        fun instance(): App = app
    }
}
