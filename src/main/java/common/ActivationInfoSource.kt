package common

import app.ApiConfig
import com.prirero.android.models.ActivationInfo
import core.AppInfoHolder
import core.PreferencesProvider
import o.NetworkInfo
import okhttp3.Request
import com.prirero.android.utils.ObjectMapperFactory

/**
 * Where the activation pages come from (ActivationDataModel loads them; the activation presenters
 * read the last loaded one): the app branding's activation settings from the backend
 * (`activation/info/{branding}`), kept in a preference file so that they load offline too.
 * Offline without a stored copy there are no pages.
 */
object ActivationInfoSource {
    private const val PREFS = "ActivationInfoSource"
    private const val KEY = "activation_info"

    /** The activation settings loaded last (none before the first load). */
    @JvmStatic
    @Volatile
    var current: ActivationInfo = ActivationInfo()
        private set

    /** Loads a brand's settings (the app's by default) from the backend and stores them; throws when the call fails. */
    @JvmStatic
    @JvmOverloads
    fun getActivationInfoOnline(brand: String = AppInfoHolder.branding()): ActivationInfo {
        val request = Request.Builder().url(ApiConfig.baseUrl() + "activation/info/" + brand).get().build()
        val json = NetworkInfo.execute(request).use { response ->
            check(response.isSuccessful) { "activation info: HTTP ${response.code}" }
            response.body!!.string()
        }
        current = ObjectMapperFactory.getObjectMapper().readValue(json, ActivationInfo::class.java)
        PreferencesProvider.getPreferences(PREFS).edit().putString(KEY, json).apply()
        return current
    }

    /** The settings stored by the last online load. */
    @JvmStatic
    fun getActivationInfoOffline(): ActivationInfo {
        val json = PreferencesProvider.getPreferences(PREFS).getString(KEY, null)
        current = if (json == null) ActivationInfo() else ObjectMapperFactory.getObjectMapper().readValue(json, ActivationInfo::class.java)
        return current
    }
}
