package app

import com.prirero.android.legalrequirements.LegalRequirementsManager
import internal.ServiceLocator
import internal.TrHelper
import o.AnalyticsManager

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
}
