package common

import java.util.concurrent.ConcurrentHashMap

/**
 * Declared nowhere in the first commit: the app's state store, as OpenNavFunction reads it
 * (`AppState.getInstance().store.values.getStringValue(key, default)`).
 */
class AppState private constructor() {
    val store = Store()

    class Store {
        val values = Values()
    }

    class Values {
        private val strings = ConcurrentHashMap<String, String>()

        fun getStringValue(key: String, default: String?): String? = strings[key] ?: default
    }

    companion object {
        private val instance = AppState()

        @JvmStatic
        fun getInstance(): AppState = instance
    }
}
