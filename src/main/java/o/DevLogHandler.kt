/*
 * Declares the contract for a page in the MVP pattern. The View opens an activation URL, shows
 * notices HTML and lists legal requirements. The Presenter reacts to loading, to changes in the
 * conditions and to activation.
 */
package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ActivationPageContract
import java.util.ArrayList

interface DevLogHandler {
    /** The SSO page's view (ActivationSsoFragment). */
    interface View : MvpContract.View, ActivationPageContract.ActivationPageView {
        fun openActivationUrl(endPoint: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    interface Presenter : MvpContract.Presenter {

        fun load()
        fun onConditionsChanged()
        fun onActivateClicked()
    }

    fun transform(rate: Float): Float
}
