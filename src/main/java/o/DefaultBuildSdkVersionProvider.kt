/*
 * Defines the sign-up contract. SignUpFormView is what a presenter drives: policies, the success
 * Bundle, the error dialog and notices. SignUpView is the set of input callbacks a presenter
 * receives. DefaultAppVersionProvider implements SignUpView and drives a SignUpFormView. The outer
 * interface also declares title, window, menu and state members for its implementers.
 */
package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuPresenter
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.util.ArrayList

interface DefaultBuildSdkVersionProvider {

    interface SignUpFormView : AccountContract.BaseView, AccountContract.PasswordView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showActivationSuccess(activationData: Bundle)
        fun showErrorDialog(
            title: String,
            message: String,
            labelPositiveButton: String
        )

        fun showNoticesHtml(html: String)
    }

    interface SignUpView : AccountContract.Presenter {
        fun onEmailChanged(email: String)
        fun onPasswordChanged()
        fun onPasswordConfirmChanged(value: String)
    }

    fun setTitleRes(resId: Int)
    fun isSignUpEnabled(): Boolean
    fun isKeyboardShown(): Boolean
    fun isSaved(): Boolean
    fun isFinishing(): Boolean
    fun isReady(): Boolean
    fun dismiss()
    fun setWindowTitle(title: CharSequence)
    fun setWindowCallback(callback: Window.Callback)
    fun setMenuPrepared()
    fun setMenu(menu: Menu, listener: MenuPresenter.Callback)
}
