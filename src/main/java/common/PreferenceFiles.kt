package common

import app.ApiConfig

/**
 * Declared nowhere in the first commit under this form (its `open(name)` is `core.PreferencesProvider`'s). Its
 * `requestResultReceiver()` is read by `WriteAPostBlockUrl` alone, as the second value of a URL resolve whose other
 * calls in the first commit (`Backend.baseUrl()`, `AppEnvironment.baseUrl()`, `UrlOptions.defaults()`) all pass
 * the backend's base URL there. Chosen behaviour, from that call's form: it is `app.ApiConfig.baseUrl()`.
 */
object PreferenceFiles {
    @JvmStatic
    fun requestResultReceiver(): String = ApiConfig.baseUrl()
}
