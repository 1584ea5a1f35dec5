package app

import android.app.Application

/**
 * Tracks the running app: the application it was started with ([init]) and whether the app is in
 * the foreground, through the observer that MainApplication puts on the process lifecycle.
 */
object AppTracker {
    private val observer = AppStateObserver()

    @Volatile
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun lifecycleObserver(): AppStateObserver = observer
}
