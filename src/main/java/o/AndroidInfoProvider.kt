package o

import android.content.Context
import android.content.ContextWrapper
import core.AppInfoHolder
import shared.AppInfo

/**
 * The app's context with the build facts the diagnostics screen lists (branch, commit, branding,
 * build date; its package name is the context's). The build facts are not recorded in this build:
 * they read empty, as `shared.AppInfo` gives them.
 */
class AndroidInfoProvider(base: Context) : ContextWrapper(base) {
    fun branch(): String = AppInfo.INSTANCE.branch()

    fun commit(): String = ""

    fun branding(): String = AppInfoHolder.branding()

    fun buildDate(): String = AppInfo.INSTANCE.buildDate()

    companion object {
        /** The running application, as the launcher activity stores it. */
        @JvmStatic
        fun instance(): AndroidInfoProvider = AndroidInfoProvider(`DefaultAndroidInfoProvider$Companion`.application)
    }
}
