/*
 * Runs an app-lock screen: it checks a typed password against stored lock settings, counts down
 * the remaining attempts in shared preferences, and starts password recovery when they run out.
 * Recovery reads the stored accounts once, records a new reset code, and posts an encrypted
 * payload for each account to a reset endpoint. Each outcome is reported back through the view.
 * loadLockSettings must deliver its properties before onResume, onStart, onPasswordPromptShown or
 * onPasswordEntered run, because those read lockProperties with a non-null assertion.
 */
package app

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.lock.data.LockProperties
import core.PrireRoRepository
import internal.TrHelper
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import o.LockPropertiesProvider
import o.MessagePayload
import o.Time
import o.TokenJsonBuilder
import o.TokenResponseCallback
import o.TokenService
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor is private, so callers go through the secondary constructor, which takes its
 * collaborators from AppLockDependencies.
 */
class AppLockPresenter private constructor(
    private val passwordStore: LockPropertiesProvider,
    private val settings: PrireRoRepository,
    private val strings: TrHelper,
    dispatcher: CoroutineDispatcher,
    private val view: AppLockContract.View
) : AppLockContract.Presenter {

    private val recoveryRequests = TokenJsonBuilder.Holder.getInstance()
    /**
     * Set anew by each recovery run; its code goes into every account's payload, and its string
     * form is saved under "resetAppCode".
     */
    private var resetTime: Time? = null
    private var lockProperties: LockProperties? = null
    /**
     * Reloaded from preferences before each decision, so the stored count, not this field, carries
     * over between screens; a value of zero or less means recovery is due.
     */
    private var failedAttemptsLeft = 0

    constructor(view: AppLockContract.View) : this(
        AppLockDependencies.lockStore(),
        AppLockDependencies.accountStorage(),
        AppLockDependencies.translations(),
        Dispatchers.IO,
        view
    )

    override fun loadLockSettings() {
        // lockProperties is only assigned inside this callback, so the methods that use it depend
        // on this callback having run.
        passwordStore.loadProperties { properties ->
            lockProperties = properties
            view.showFingerprintText(strings.translate("app_lock.label.fingerprint"))
            view.showForgotPasswordText(strings.translate("app_lock.label.forgotten_password"))
            view.showPasswordHint(strings.translate("app_lock.label.enter_master_password"))
            view.showEditCodeText(strings.translate("app_lock.label.change_password"))
        }
    }

    override fun onResume() {
        // Fingerprint unlock needs two things: the properties must allow it, and stored settings
        // must exist. The dialog then follows the saved useFingerprint flag.
        if (lockProperties!!.isFingerprintAllowed && passwordStore.getSettings() != null) {
            view.showFingerprintDialogOnResume(passwordStore.getSettings()!!.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun onStart() {
        AppLockDependencies.scope.launch {
            // With no stored account there is nobody to email, so the recover-password option is
            // turned off.
            if (settings.database.openHelper().observeAccounts().distinctUntilChanged().first().isNullOrEmpty()) {
                view.disableRecoverPassword()
            }
        }
        loadFailedAttempts()
        // A count of zero survives restarts, so a locked-out user who reopens the screen triggers
        // the reset emails again.
        if (failedAttemptsLeft == 0) {
            AppLockDependencies.scope.launch {
                // first() reads only the current account list, so the reset emails are sent
                // once for this start.
                val tokens = settings.database.openHelper().observeAccounts()
                    .distinctUntilChanged()
                    .first()
                processTokens(tokens, true)
            }
        }
    }

    override fun onPasswordPromptShown() {
        view.clearError()
        loadFailedAttempts()
        if (failedAttemptsLeft == 0) {
            AppLockDependencies.scope.launch {
                val tokens = settings.database.openHelper().observeAccounts()
                    .distinctUntilChanged()
                    .first()
                processTokens(tokens, true)
            }
        }
    }

    override fun onPasswordEntered(password: String) {
        // An empty entry returns early and does not use up an attempt.
        if (password.isEmpty()) return

        val currentLockPassword = passwordStore.getSettings()
        loadFailedAttempts()

        if (currentLockPassword != null) {
            // On a match, the fingerprint flag is switched off and saved, and the count is reset
            // to -1 so the next load starts again from the configured maximum.
            if (currentLockPassword.lockPassword == password) {
                val storedLockPassword = passwordStore.getSettings()
                if (storedLockPassword != null) {
                    storedLockPassword.useFingerprint = false
                    passwordStore.saveSettings(storedLockPassword) {}
                }

                AppLockDependencies.prefs("appLockPreferences")
                    .edit().putInt("appLeftAttempts", -1).apply()

                view.clearError()
                view.dismiss { activity -> activity!! }
            } else {
                // Example: with a maximum of 3 and no stored count, the load gives 3, so a wrong
                // entry stores 2 and the error shows 2. The third wrong entry stores 0 and sends
                // recovery emails instead.
                failedAttemptsLeft = failedAttemptsLeft - 1
                AppLockDependencies.prefs("appLockPreferences")
                    .edit().putInt("appLeftAttempts", failedAttemptsLeft).apply()
                if (failedAttemptsLeft <= 0) {
                    AppLockDependencies.scope.launch {
                        val tokens = settings.database.openHelper().observeAccounts()
                            .distinctUntilChanged()
                            .first()
                        processTokens(tokens, true)
                    }
                } else {
                    val errorMessage = strings.getString(
                        "app_lock.error.password_wrong",
                        failedAttemptsLeft
                    )
                    view.showError(errorMessage)
                }
            }
        }
    }

    // A stored value of -1 means no attempt count is saved, so the configured maximum applies
    private fun loadFailedAttempts() {
        // Reads the stored count twice; the second read only happens when the first is not the -1
        // sentinel.
        failedAttemptsLeft = if (AppLockDependencies.prefs("appLockPreferences")
                .getInt("appLeftAttempts", -1) == -1
        ) {
            lockProperties!!.maxFailedAttempts
        } else {
            AppLockDependencies.prefs("appLockPreferences").getInt("appLeftAttempts", -1)
        }
    }

    override fun onFingerprintPreferenceChanged(isChecked: Boolean) {
        // isChecked is passed on as isForced: true shows the lockout message, and false shows only
        // a sent toast.
        AppLockDependencies.scope.launch {
            val tokens = settings.database.openHelper().observeAccounts()
                .distinctUntilChanged()
                .first()
            processTokens(tokens, isChecked)
        }
    }

    private fun processTokens(tokens: List<DBAccount>?, isForced: Boolean) {
        // A null or empty list sends nothing and leaves the stored reset code untouched.
        if (!tokens.isNullOrEmpty()) {
            resetTime = Time()
            AppLockDependencies.prefs("appLockPreferences").edit().putString("resetAppCode", resetTime.toString()).apply()

            var email = ""
            // map is used only for its side effects; email keeps the first account's identifier
            // for the message.
            tokens.map {
                val tm = MessagePayload(resetTime!!.code, it.identifier)
                if (email.isEmpty()) {
                    email = it.identifier.orEmpty()
                }
                sendResetEmail(it.identifier, tm)
            }

            if (isForced)
                showForcedRecoveryMessage(email, tokens.size)
            else
                view.showToastMessage(strings.translate("app_lock.forgot_password.email_sent"))
        }
    }

    private fun sendResetEmail(account: String?, tm: MessagePayload) {
        val client = recoveryRequests
        val callback = object : TokenService.ResultListener {
            override fun onSuccess() {
                view.showToastMessage(strings.translate("app_lock.forgot_password.email_sent"))
            }

            override fun onFailure(e: IOException?) {
                view.showToastMessage(strings.translate("app_lock.forgot_password.general_error"))
            }
        }

        // A null identifier throws before any request is made, which stops the loop and leaves the
        // remaining accounts without an email.
        if (account == null) {
            throw RuntimeException("EmailAccount is NULL!")
        }

        val httpClient = AppLockDependencies.httpClient()
        // The payload is encrypted with the embedded key before it is wrapped into JSON.
        val encryptedTm = TokenJsonBuilder.encrypt(tm, PUBLIC_KEY)

        // The non-null assertion throws if the base URL and branding do not form a valid HTTP URL.
        val url = (ApiConfig.baseUrl() + "app-lock/" + client.infoProvider.branding + "/reset").toHttpUrlOrNull()!!
            .newBuilder()
            .build()
            .toString()

        val data = client.buildJson(encryptedTm)
        // When buildJson returns null, no request is sent and neither toast appears for this
        // account.
        if (data != null) {
            val requestBody = data.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder().url(url).post(requestBody).build()
            // The request is enqueued asynchronously, so each account produces its own success or
            // failure toast after the initial message.
            httpClient.newCall(request).enqueue(TokenResponseCallback(callback))
        }
    }

    private fun showForcedRecoveryMessage(email: String?, size: Int) {
        view.hidePasswordField()
        view.disableTouchListener()

        // Example: with 3 accounts, the message names the first email, and the others text is
        // filled with 2.
        val message = if (size > 1)
            "${strings.translate("app_lock.error.forced_recovery_sent")} $email ${strings.getString("app_lock.error.others_accounts", size - 1)}"
        else
            "${strings.translate("app_lock.error.forced_recovery_sent")} $email"

        // trimIndent strips the common indentation, leaving a blank line between the message and
        // the recovery hint.
        val text = """
            $message
            
            ${strings.translate("app_lock.error.hint_recover")}
        """.trimIndent()

        view.showAlertText(text)
        // The toolbar is switched to reset mode after the password field and touch handling are
        // disabled.
        view.setToolbarMenuResetMode()
    }

    private companion object {
        /**
         * Used only by sendResetEmail to encrypt each MessagePayload.
         */
        const val PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGBJFPfmzQaW+aTk+cGz875Z3i\nKwepYPLZn2Ti10dZY1OyWD64918M2ccIwcCWM5JKWctPlP807PgYRB8wy3+uxDjL\ntdSAmQ04+8LgfGAvuoDDKdDNTNV2Og+Bkm7jk7sUqaSRHrBdqgCi7cf5vs55oVGT\ntQdLS8mOFpBklapDVwIDAQAB"
    }
}
