/*
 * Declares what a screen must offer to show activation forms. LoadingActivationView adds loading
 * toggles to BaseContract.View. FormActivationView builds on it to add text and spinner fields by
 * id, read a value back by id, show notices and policies, and report success or error. createPage
 * gives an ActivationPage per position.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

/*
 *
 * ActivationView
 * Interface for displaying activation forms
 *
 *
 */
interface ActivationView {
    interface FormActivationView : LoadingActivationView {

        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String)
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(id: String): String?
        fun showNoticesHtml(html: String?)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showActivationSuccess(bundle: Bundle)
        fun showActivationError()

    }

    interface LoadingActivationView: BaseContract.View {

        fun showLoading()
        fun hideLoading()

    }

    fun createPage(position: Int): ActivationPage

}
