package core

import android.content.Context
import android.content.SharedPreferences
import app.AppEnvironment

/** Opens the app's private preference files by name. */
object PreferencesProvider {
    @JvmStatic
    fun getPreferences(name: String): SharedPreferences =
        AppEnvironment.applicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)
}
