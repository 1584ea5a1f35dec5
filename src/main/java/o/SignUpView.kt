/*
 * Declares contracts for sign-up. AccountForm is a view that gives the email and password entered
 * and shows hints, notices, legal requirements and a dialog. Editable is a presenter that can
 * hide, take a hint or text, and clear. The outer methods cover reset, progress, readiness and
 * closed checks, observation and a byte buffer.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.nio.ByteBuffer

interface SignUpView {
    interface AccountForm: BaseContract.View {
        fun getPasswordInputValue(): String
        fun getEmailInputValue(): String
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayEmailInputHint(emailInputHint: String)
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showReopenEventDialog(
                activationCode: String,
                title: String,
                message: String
        )

        fun activateWithActivationPlus(
                activationCode: String,
                activationPlus: NodeInfo.ActivationPlus)
    }

    interface Editable: BaseContract.Presenter {
        fun hide()
        fun setHint(hint: String)
        fun setText(text: String)
        fun clear()
    }

    fun reset()
    fun observe(): ValueObservation<Void>
    fun setProgress(value: Long)
    fun isClosed(): Boolean
    fun isReady(): Boolean
    fun buffer(): ByteBuffer
}
