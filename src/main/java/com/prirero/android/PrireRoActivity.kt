package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.reckitt.eventapp.R
import common.VideoRepository
import core.AppLockManager
import core.PrireRoApp
import core.SessionTracker
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.activation.accountlogin.change.ActivationChangePasswordFragment
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import o.`DefaultAndroidInfoProvider$Companion`
import o.EventLockManager
import o.PrireRoUri
import shared.BaseActivity

/**
 * The launcher activity: hosts the nav host of the app's screens, its default toolbar and the
 * loading indicator. Directions handed over as intent extras (see IntentNavDirections) are
 * navigated to at start and when the activity is brought forward.
 */
class PrireRoActivity : BaseActivity() {
    @JvmField
    var navController: NavController? = null
    private lateinit var defaultToolbar: Toolbar
    private lateinit var loadingIndicator: View
    val fragmentOpener = FragmentOpener(this)

    /** An event torn down (its activation revoked, SyncActivationUseCase / SessionRenewalHandler): back to the event list, or to the landing page when none is left. */
    private val teardownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val toLanding = intent.getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false)
            navController?.navigate(if (toLanding) R.id.to_fragment_landing else R.id.to_fragment_event_list, null,
                navOptions { popUpTo(R.id.nav_graph) { inclusive = true } })
        }
    }

    /** A function target (the app scripts' events, EventsTask, the image rows) runs on the screen that shows, as a nav document's targets do. */
    private val functionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val screen = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
            PrireRoUri.parse(intent.getStringExtra("target")).toFunction().execute(screen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        `DefaultAndroidInfoProvider$Companion`.application = application
        VideoRepository.setup(application)
        setContentView(R.layout.activity_main)
        defaultToolbar = findViewById(R.id.toolbar)
        loadingIndicator = findViewById(R.id.loading_indicator)
        restoreDefaultToolbar()
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        if (savedInstanceState == null) {
            navigateFromIntent(intent)
        }
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(teardownReceiver, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))
        LocalBroadcastManager.getInstance(this).registerReceiver(functionReceiver, IntentFilter(AppScriptsExecutor.EXECUTE_FUNCTION))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(teardownReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(functionReceiver)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        navigateFromIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        SessionTracker.onActivityStarted()
    }

    /** The app lock (core.AppLockManager) shows over the app while it is enabled: its screen once a code is stored, else the set-password screen. */
    override fun onResume() {
        super.onResume()
        val appLock = AppLockManager.getInstance()
        if (appLock.isAppLockEnabled) {
            val command = if (AppLockManager.hasPendingEvent()) LockCommand.SHOW_LOCK else LockCommand.SHOW_SET_LOCK
            appLock.showCommand(command, supportFragmentManager)
        }
    }

    override fun onStop() {
        SessionTracker.onActivityStopped()
        super.onStop()
    }

    private fun navigateFromIntent(intent: Intent) {
        if (PrireRoIntent(intent).type == PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK) {
            AppLockManager.getInstance().handleResetIntent(ResetAppLockIntent(intent), supportFragmentManager)
        }
        if (PrireRoIntent(intent).type == PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY) {
            // a password-reset link opens the password change page with the link's token
            navController?.navigate(R.id.to_fragment_change_password, androidx.core.os.bundleOf(
                ActivationChangePasswordFragment.RESET_TOKEN_ARG to AccountLoginPasswordRecoveryIntent(intent).resetToken))
        }
        if (PrireRoIntent(intent).type == PrireRoIntent.PrireRoIntentType.ACTIVATION) {
            // an activation link opens the sync screen with the link's code
            navController?.navigate(SyncFragment.navDirection(ActivationIntent(intent).code, null, null))
        }
        if (PrireRoIntent(intent).type == PrireRoIntent.PrireRoIntentType.INVITATION) {
            // an invitation link opens the sync screen as an invitation, for the invitation its token holds
            val token = InvitationIntent(intent).invitationToken
            lifecycleScope.launch {
                (PrireRoApp.prireRoRepository().fetchEmailInvitations(token) as? NetworkResult.Success)?.data?.invitations?.firstOrNull()?.let {
                    navController?.navigate(SyncFragment.navDirection(it.actcode, SyncParams.isAnInvitation(true), null))
                }
            }
        }
        if (PrireRoIntent(intent).type == PrireRoIntent.PrireRoIntentType.RESET_EVENT_LOCK) {
            // the event lock's reset: its set-lock screen asks for a new code
            EventLockManager.showCommand(LockCommand.SHOW_SET_LOCK, supportFragmentManager)
        }
        val directions = IntentNavDirections(intent)
        if (directions.actionId != -1) {
            navController?.navigate(directions)
        }
    }

    /** Puts the activity's own toolbar back as the action bar after a screen installed its own. */
    fun restoreDefaultToolbar() {
        setSupportActionBar(defaultToolbar)
    }

    fun setNavigationBarColor(@ColorInt color: Int?) {
        if (color != null) {
            window.navigationBarColor = color
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showLoadingIndicator(enabled: Boolean = false) {
        setLoadingVisible(enabled)
    }

    /** The app lock screen was opened: what waited for the unlock runs now. */
    fun onAppUnlocked() {
        shared.AppLockManager.getInstance().onUnlocked()
    }
}
