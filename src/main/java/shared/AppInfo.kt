package shared

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings

/**
 * Facts about the app and the device that the template values give ("app_build_date",
 * "device_id", "screen_size", …). The build facts (date, branch, manifest, theme) are not recorded
 * in this build: they read empty.
 */
class AppInfo private constructor() {
    val applicationContext: Context
        get() = AppContext.get()

    fun isTablet(): Boolean = AppContext.instance.isTablet()

    fun buildDate(): String = ""

    fun branch(): String = ""

    fun manifest(): String = ""

    fun theme(): String = ""

    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Android's screen size class: "small", "normal", "large", "xlarge" or "undefined". */
    fun screenSize(): String = when (applicationContext.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
        Configuration.SCREENLAYOUT_SIZE_SMALL -> "small"
        Configuration.SCREENLAYOUT_SIZE_NORMAL -> "normal"
        Configuration.SCREENLAYOUT_SIZE_LARGE -> "large"
        Configuration.SCREENLAYOUT_SIZE_XLARGE -> "xlarge"
        else -> "undefined"
    }

    /** Android's screen aspect class: "long", "notlong" or "undefined". */
    fun screenAspectType(): String = when (applicationContext.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_LONG_MASK) {
        Configuration.SCREENLAYOUT_LONG_YES -> "long"
        Configuration.SCREENLAYOUT_LONG_NO -> "notlong"
        else -> "undefined"
    }

    companion object {
        @JvmField
        val INSTANCE = AppInfo()
    }
}
