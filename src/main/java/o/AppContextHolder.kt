package o

import android.content.Context
import shared.AppContext

/** The application as a context, for code that has none of its own: `shared.AppContext` under the name its callers use. */
object AppContextHolder {
    @JvmField
    val appContext: Context = AppContext.get()

    @JvmStatic
    fun appContext(): Context = appContext
}
