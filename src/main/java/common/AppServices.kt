package common

import com.prirero.android.helpers.ContrastModeHelper
import internal.ServiceLocator
import internal.TrHelper

/**
 * The app's services as the agenda filter screen asks for them (declared nowhere in the first
 * commit): the contrast-mode colours and the translations are the app's shared ones.
 */
object AppServices {
    @JvmStatic
    fun contrastModeHelper(): ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    @JvmStatic
    fun translations(): TrHelper = TrHelper.getInstance()

    /** The app lock's store (core.AppLockManager's lock repository). */
    @JvmStatic
    fun lockRepository(): o.LockPropertiesProvider = app.AppLockDependencies.lockStore()

    @JvmStatic
    fun preferences(name: String): android.content.SharedPreferences = core.PreferencesProvider.getPreferences(name)

    /** The video call's one row-to-stream handler (the participants sheet's default). */
    @JvmStatic
    val longTaskCoordinator: LongTaskCoordinator get() = o.Injector.longTaskHandler

    /** The translations, read by key (`get`). */
    @JvmStatic
    val strings: TrHelper get() = TrHelper.getInstance()

    /** Marks that a screen reached a step of building its view (logged). */
    @JvmStatic
    fun checkpoint() = AppLog.debug("checkpoint")
}
