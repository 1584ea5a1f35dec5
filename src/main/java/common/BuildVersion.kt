package common

import android.os.Build

/** The Android release the app runs on. */
object BuildVersion {
    /** Android 8 (API 26) and later, where notifications need a channel. */
    @JvmStatic
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
