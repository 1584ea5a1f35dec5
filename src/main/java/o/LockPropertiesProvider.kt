package o

import app.LockSettings
import com.prirero.android.lock.data.LockProperties

/** The app lock's settings as its screens read them: the properties (loaded once), the stored code and its saving. */
interface LockPropertiesProvider {

    fun loadProperties(callback: PropertiesCallback)

    fun getSettings(): LockSettings?

    fun saveSettings(settings: LockSettings, listener: SaveListener)

    fun interface PropertiesCallback {
        fun onPropertiesLoaded(properties: LockProperties)
    }

    fun interface SaveListener {
        fun onSaved()
    }
}
