/*
 * The page fragment's onCreate must throw. ActivationPagePresenter is then driven with a JDK proxy
 * view that records each showFragment call as an action id and a bundle. Accepting the event
 * policy for a code must open the sync screen once, with that code and non-invitation params.
 * After onViewDestroyed, the same call must show nothing more.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Bundle
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.reckitt.eventapp.R
import common.ActivationPageContract
import common.ActivationPagePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The activation pages: the page's onCreate stops at its integrity check (by design); behind it,
 * its presenter activates the code whose event policies were accepted on the sync screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationPageTest {
    @Test
    fun acceptingTheEventPolicyOpensTheSyncScreenBehindThePagesIntegrityCheck() {
        assertThrows(RuntimeException::class.java) { ActivationPageFragment().onCreate(null) }

        val shown = mutableListOf<Pair<Int, Bundle?>>()
        // The proxy answers every view method with null, and only showFragment calls are recorded.
        val view = Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(ActivationPageContract.ActivationPageView::class.java)) { _, method, args ->
            if (method.name == "showFragment") shown += (args[0] as Int) to (args[1] as Bundle?)
            null
        } as ActivationPageContract.ActivationPageView
        val presenter = ActivationPagePresenter(view)
        presenter.start()
        presenter.onEventPolicyAccepted("EXPO2027")

        // single() fails unless exactly one fragment was shown.
        val (action, args) = shown.single()
        assertEquals(R.id.to_fragment_sync, action)
        assertEquals("EXPO2027", args!!.getString(SyncFragment.ARG_ACT_CODE))
        val params = args.getSerializable(SyncFragment.ARG_PARAMS) as SyncParams
        // A code accepted on this page is an ordinary activation, so invitation is false.
        assertFalse(params.invitation)

        presenter.onViewDestroyed()
        // Once the view is destroyed the presenter must not reach it again, so the count stays at
        // 1.
        presenter.onEventPolicyAccepted("EXPO2027")
        assertEquals(1, shown.size)
    }
}
