package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

/**
 * Groups the MVP view and presenter contracts; implementers of this interface itself provide only
 * transform.
 */
interface DevLogHandler {
    interface View : MvpContract.View {
        fun openActivationUrl(endPoint: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    interface Presenter : MvpContract.Presenter {

        fun load()
    }

    fun transform(rate: Float): Float
}
