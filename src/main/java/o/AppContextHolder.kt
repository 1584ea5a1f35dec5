package o

import android.content.Context
import common.App

/** The application as a context, for code that has none of its own (`common.App`, the application the launcher activity stores). */
object AppContextHolder {
    @JvmField
    val appContext: Context = App.instance()

    @JvmStatic
    fun appContext(): Context = appContext
}
