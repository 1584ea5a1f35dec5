package app

import android.content.SharedPreferences
import core.PreferencesProvider
import core.PrireRoApp
import core.PrireRoRepository
import internal.TrHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import o.HttpClientHolder
import o.LockHolder
import o.LockPreferences
import o.LockPropertiesProvider
import okhttp3.OkHttpClient

/**
 * What the app lock's presenter takes when its screen builds it (declared nowhere in the first
 * commit): the app lock's store (o.LockHolder over o.LockPreferences), the accounts, the
 * translations, the app's preferences and HTTP client, and a scope for store and network work.
 */
object AppLockDependencies {
    private val lockStore: LockPropertiesProvider by lazy { LockHolder(LockPreferences()) }

    @JvmStatic
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun lockStore(): LockPropertiesProvider = lockStore

    @JvmStatic
    fun accountStorage(): PrireRoRepository = PrireRoApp.prireRoRepository()

    @JvmStatic
    fun translations(): TrHelper = TrHelper.getInstance()

    @JvmStatic
    fun prefs(name: String): SharedPreferences = PreferencesProvider.getPreferences(name)

    @JvmStatic
    fun httpClient(): OkHttpClient = HttpClientHolder.client()
}
