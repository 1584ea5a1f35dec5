package com.prirero.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import common.VideoRepository
import core.SessionTracker
import o.`DefaultAndroidInfoProvider$Companion`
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        `DefaultAndroidInfoProvider$Companion`.IconCompatParcelizer = application
        VideoRepository.setup(application)
        setContentView(R.layout.activity_main)
        defaultToolbar = findViewById(R.id.toolbar)
        loadingIndicator = findViewById(R.id.loading_indicator)
        restoreDefaultToolbar()
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        navigateFromIntent(intent)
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

    override fun onStop() {
        SessionTracker.onActivityStopped()
        super.onStop()
    }

    private fun navigateFromIntent(intent: Intent) {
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
