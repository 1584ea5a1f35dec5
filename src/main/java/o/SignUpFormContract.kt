package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ActivationPageContract
import java.util.ArrayList

/**
 * The sign-up page (ActivationAccountCreateFragment), written from DefaultAppVersionProvider's
 * calls: the first commit's form of it, DefaultBuildSdkVersionProvider.SignUpFormView/SignUpView,
 * waits in pending with its outer interface.
 */
interface SignUpFormContract {
    interface View : ActivationPageContract.ActivationPageView, app.PasswordDescriptionView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showActivationSuccess(activationData: Bundle)
        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)
        fun showNoticesHtml(html: String)
    }

    interface Presenter {
        fun bindView()
        fun onSignUpClicked()
        fun onFocusChanged(focusedViewId: Int?)
        fun onEmailChanged(email: String)
        fun onPasswordChanged()
        fun onPasswordConfirmChanged(value: String)
    }
}
