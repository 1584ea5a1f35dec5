package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App-wide coroutine scopes: [readScope] reads data for a screen and hands it to the screen on the main thread. */
object AppScopes {
    @JvmStatic
    val readScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
