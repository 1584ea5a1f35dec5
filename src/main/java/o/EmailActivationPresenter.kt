/*
 * Drives an email activation screen: it reads its setup from a Bundle, fills the view with texts,
 * resends the activation email or PIN, and checks an entered PIN against the backend.
 * loadArguments has to run first, because activationType and email are lateinit and the later
 * steps read them. The temporary PIN token is shared state: it comes from the Bundle, is replaced
 * by each successful standard resend, and goes out with every validation request along with the
 * stored form values. A valid PIN leads to saving an email account and opening the event list,
 * while failures map backend codes to localized messages. A nested listener runs a task once, just
 * before a view's next draw.
 */
package o

import common.AppLog as Logger

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import o.EmailActivationContract.ActivationView
import androidx.lifecycle.Observer as ListConsumer
import androidx.lifecycle.lifecycleScope
import app.AccountStore
import app.BaseActivationPresenter as BasePresenter
import app.PresenterDependencies
import com.prirero.android.domain.db.dto.DBAccount
import common.AppComponentHolder
import common.EmailActivationTask
import kotlinx.coroutines.launch
import o.EmailActivationContract.PresenterContract
import okhttp3.Response

class EmailActivationPresenter private constructor(
    private val sessionToken: String,
    private val args: Bundle?,
    val view: ActivationView,
    dependencies: PresenterDependencies
) : PresenterContract, BasePresenter(view, dependencies) {

    /**
     * Public entry point that supplies a fresh PresenterDependencies to the private primary
     * constructor.
     */
    constructor(sessionToken: String, args: Bundle?, view: ActivationView) :
        this(sessionToken, args, view, PresenterDependencies())

    /**
     * Set only by loadArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activationType: ActivationInfo.ActivationType
    lateinit var email: String
    private var isRecoverPassword: Boolean = false
    private var isAccountActivation: Boolean = false
    private var isPublicActivation: Boolean = false

    /**
     * Empty until the Bundle or a successful standard resend supplies one; validatePin sends
     * whatever value it holds at call time.
     */
    private var temporaryPinToken: String = ""
        private set

    /**
     * Stays an empty map unless the Bundle carries form values; it is sent unchanged with each PIN
     * check.
     */
    private var formValues: HashMap<String, String> = hashMapOf()

    override fun loadArguments() {
        // Throws if no Bundle was given; after this line the compiler treats args as non-null.
        args!!
        isRecoverPassword = args.getBoolean("is_recover_password", false)
        isAccountActivation = args.getBoolean("is_account_activation")
        isPublicActivation = args.getBoolean("is_public_activation")

        // Order sets priority: if both the account and public flags are true, the account login
        // type wins, and standard applies only when all three flags are false.
        activationType = when {
            isAccountActivation || isRecoverPassword -> activationTypeFor(ActivationInfo.Type.AccountLogin.id)
            isPublicActivation -> activationTypeFor(ActivationInfo.Type.PublicLogin.id)
            else -> activationTypeFor(ActivationInfo.Type.Standard.id)
        }

        email = args.getString("user_email", "")
        temporaryPinToken = args.getString("temporary_pin_token", "")
        // A token already in the Bundle means a PIN was sent, so the PIN entry layout is shown at
        // once.
        if (temporaryPinToken.isNotEmpty()) {
            view.showPinLayout()
        }

        val rawFormValues = args.getSerializable("form_values_arg")
        if (rawFormValues != null) {
            @Suppress("UNCHECKED_CAST")
            formValues = rawFormValues as HashMap<String, String>
        }
    }

    override fun showContent() {
        // With no Bundle the view is left untouched.
        val args = this.args ?: return

        view.displayTitleText(args.getString("title", ""))
        // The "{0}" placeholder becomes two line breaks followed by the email, so "Sent to {0}"
        // shows the address two lines below the text.
        view.displayDescriptionText(
            args.getString("message", "")
                .replace("{0}", "\n\n" + email)
        )

        // The question text is skipped once a token exists, so the PIN entry mode does not show
        // it.
        if (temporaryPinToken.isBlank()) {
            view.displayQuestionText(args.getString("question_text", ""))
        }
        view.hideProgressBar()
        view.displayOpenEmailText(args.getString("button_text", ""))
        view.displayResendText(args.getString("resend_text", ""))
    }

    override fun resendPin() {
        if (NetworkStatus.isConnected()) {
            // Every branch below puts the resend text back and hides the progress bar when its
            // request ends; onPinSent and onPinSendFailed repeat the same two steps.
            view.hideResendText()
            view.showProgressBar()
            when {
                // Password recovery is checked before public activation, so it wins when both
                // flags are set.
                isRecoverPassword -> sendRecoverPassword(email, sessionToken)
                isPublicActivation -> {
                    if (activationType.endpoint != null) {
                        val endpoint = activationType.endpoint!!
                        @Suppress("UNCHECKED_CAST")
                        val params = args!!.getSerializable("public_login_params") as HashMap<String, String>
                        object : ApiRequest<Response>(endpoint, params) {
                            override fun onSuccess(response: Response) {
                                view.hideProgressBar()
                                view.showResendText()
                                showResendDialog()
                            }

                            override fun onError(error: Throwable) {
                                view.hideProgressBar()
                                view.showResendText()
                                error.message?.let { view.showToastMessage(it) }
                            }
                        }.execute()
                    } else {
                        view.hideProgressBar()
                        view.showResendText()
                    }
                }
                else -> {
                    object : EmailActivationTask() {
                        override fun onSuccess(response: DsEmailActivationResponse) {
                            val newTemporaryPinToken = response.token
                            // Storing the new token means the next validatePin call sends it
                            // instead of the old one.
                            temporaryPinToken = newTemporaryPinToken
                            view.hideProgressBar()
                            view.showResendText()
                            showResendDialog()

                            // start the resend count down if we received a new token
                            if (newTemporaryPinToken.isNotEmpty()) {
                                // The countdown starts only when the response carried a non-empty
                                // token, and it is passed the resend text and 120.
                                view.startResendCountDown(
                                    args?.getString("resend_text", ""),
                                    120
                                )
                            }
                        }

                        /**
                         * Errors in this branch are only logged, with no message shown to the
                         * user.
                         */
                        override fun onError(error: Throwable) {
                            val message = error.message
                            view.hideProgressBar()
                            view.showResendText()
                            Logger.logError(message)
                        }
                    }.execute(email, BasePresenter.selectedPage)
                }
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    override fun openEmailApp() {
        view.openEmailApp()
    }

    override fun onPinSent() {
        view.hideProgressBar()
        view.showResendText()
        showResendDialog()
    }

    override fun onPinSendFailed() {
        view.hideProgressBar()
        view.showResendText()
        view.showToastMessage("Error, check your email and try again :(")
    }

    override fun validatePin(pinValue: CharSequence) {
        // The PIN is sent together with the current temporary token and the form values read from
        // the Bundle.
        val requestData = EmailPinRequestData(
            pinValue.toString(),
            temporaryPinToken,
            formValues
        )
        // The result is delivered to the shared observer only while the view's lifecycle owner is
        // active.
        AppComponentHolder.component().accountLoginRepository()
            .validateTokenInvitation(requestData, BasePresenter.selectedPage)
            .observe(view.getLifecycleOwner(), validateTokenCallback.value)
    }

    /**
     * Only redisplays the resend text; it sends no request.
     */
    override fun resendActivationEmail() {
        view.displayResendText(args?.getString("resend_text", ""))
    }

    fun showResendDialog() {
        // When the activation type gives no title or message key, default keys are localized
        // instead.
        view.showDialog(
            localize(activationType.emailResendDialogTitle ?: "activation.email_login_screen.dialog_title"),
            localize(activationType.emailResendDialogMessage ?: "activation.email_login_screen.dialog_message"),
            localize("general.ok"),
            "",
            null
        )
    }

    /**
     * Built on first use by validatePin, then reused for every later validation.
     */
    private val validateTokenCallback = lazy {
        ListConsumer<NetworkResult<*>> {
            when (it) {
                is NetworkResult.Success -> {
                    // A success result is cast to DsInvitationTokenResponse, so it has to carry
                    // that type.
                    val tokenInvitationResponse = it.data as DsInvitationTokenResponse
                    onActivationEvent(
                        activationType.type,
                        LoginProperty.State.Ok,
                        null
                    )
                    // on success, activate with the received token, then show the event list
                    val tokenInvitation = tokenInvitationResponse.token
                    // The email doubles as the slug for the stored account and for the event list
                    // that opens next.
                    val eventSlug = email
                    // lifecycleScope is cancelled when the owner is destroyed, so the event list
                    // may never open if that happens before the save finishes.
                    view.getLifecycleOwner().lifecycleScope.launch {
                        AccountStore().save(DBAccount(eventSlug, DBAccount.Type.Email, token = tokenInvitation))
                        // Runs once the account with the token is stored.
                        view.showEventListFragment(eventSlug)
                    }
                }
                is NetworkResult.Error -> {
                    Logger.logError(it.exception)
                    val httpCode = it.httpCode
                    // The failure event carries the backend code, which may be null.
                    this.onActivationEvent(
                        activationType.type,
                        LoginProperty.State.Ko,
                        httpCode
                    )
                    view.showInvalidCodeLayout()
                    view.clearPinFields(2000)
                    // A null code leaves only the invalid-code layout and the cleared fields, with
                    // no text shown.
                    if (httpCode != null) {
                        // Codes 1159, 1161, 1162 and 1163 each show their own localized text; any
                        // other code opens the back-end error dialog with that code.
                        when (httpCode) {
                            1162 -> view.displayInvalidCodeText(
                                localize("activation.email_login_screen.reached_limit_pin_code")
                            )
                            1161 -> view.displayInvalidCodeText(
                                localize("activation.email_login_screen.invalid_pin_code")
                            )
                            1163 -> view.displayInvalidCodeText(
                                localize("activation.email_login_screen.invalid_pin_code_limit")
                            )
                            1159 -> view.displayInvalidCodeText(
                                localize("activation.email_login_screen.expired_pin_code")
                            )
                            else -> {
                                view.showBackEndErrorDialog(httpCode, null)
                            }
                        }
                    }
                }
                is NetworkResult.Loading -> {
                    // Loading results are only logged; the view does not change.
                    Logger.info("validating token...")
                }
            }
        }
    }

    /**
     * Runs the given runnable once on the next pre-draw of the view, then unregisters itself.
     */
    class OneShotPreDrawListener private constructor(
        private val view: View,
        private val runnable: Runnable
    ) : ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {

        /**
         * Taken from the view at construction and replaced on each reattach, so detach can reach
         * the observer the listener was added to.
         */
        private var observer: ViewTreeObserver = this.view.viewTreeObserver

        /**
         * Detaching before the runnable runs keeps it to a single call; returning true lets the
         * frame draw.
         */
        override fun onPreDraw(): Boolean {
            detach()
            runnable.run()
            return true
        }

        override fun onViewAttachedToWindow(view: View) {
            observer = view.viewTreeObserver
        }


        /**
         * Detaching from the window removes the listener without running the runnable.
         */
        override fun onViewDetachedFromWindow(view: View) {
            detach()
        }

        private fun detach() {
            observer.run {
                // If the stored observer is no longer alive, removal goes through the view's
                // current observer.
                if (isAlive) {
                    removeOnPreDrawListener(this@OneShotPreDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(this@OneShotPreDrawListener)
                }
            }
            view.removeOnAttachStateChangeListener(this)
        }

        companion object {

            @JvmStatic
            fun attach(view: View?, runnable: Runnable): OneShotPreDrawListener {
                // A null view fails right away, before any listener is registered.
                if (view == null) {
                    throw NullPointerException("view == null")
                }
                return OneShotPreDrawListener(view, runnable).also {
                    // Both listeners are added, so the task either runs at the next pre-draw or is
                    // dropped when the view leaves the window.
                    view.run {
                        viewTreeObserver.addOnPreDrawListener(it)
                        addOnAttachStateChangeListener(it)
                    }
                }
            }
        }
    }

}
