package app

import com.prirero.android.legalrequirements.LegalRequirementsManager
import internal.ServiceLocator
import internal.TrHelper
import o.AnalyticsManager
import android.os.Handler
import android.os.Looper
import common.ActivationInfoSource
import core.AppInfoHolder
import kotlin.concurrent.thread

/**
 * What the activation presenters share (BaseActivationPresenter): the translations, the legal
 * requirements and the analytics tracker. The presenters' public constructors take the app's own.
 */
class PresenterDependencies(
    val translator: TrHelper = TrHelper.getInstance(),
    private val legalRequirements: () -> LegalRequirementsManager = { ServiceLocator.legalRequirementsManager() },
    private val analytics: () -> AnalyticsManager = { AnalyticsManager.getInstance() },
) {
    fun legalRequirementsManager(): LegalRequirementsManager = legalRequirements()

    fun analyticsManager(): AnalyticsManager = analytics()

    /** The brand the app is rebranded to (universal app mode); "" goes back to the app's own. */
    fun store(brand: String) {
        AppInfoHolder.rebrand(brand)
    }

    /** Loads a brand's activation settings from the backend; the callback hears on the main thread. */
    fun write(brand: String, callback: WriteCallback) {
        thread {
            val loaded = runCatching { ActivationInfoSource.getActivationInfoOnline(brand) }.isSuccess
            Handler(Looper.getMainLooper()).post { if (loaded) callback.onSuccess() else callback.onFailure() }
        }
    }

    interface WriteCallback {
        fun onSuccess()
        fun onFailure()
    }
}
