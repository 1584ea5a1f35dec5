package com.prirero.android.modules.qrscanner

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import app.CameraFrame
import app.ScannerFrameAnalyzer
import com.google.zxing.BarcodeFormat
import com.prirero.android.PrireRoActivity
import common.QrEncoder
import common.ScannerViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.sync.SyncFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.reckitt.eventapp.R
import o.AppConfig
import stubserver.StubServer

// The scanner screen: a QR code in a camera frame (ScannerFrameAnalyzer -> ScannerCameraFragment) reaches
// the view model's scanned codes, which ScannerNavFragment hands to the activation ("activateevent", see
// NavAndDataFunctionsTest). The screen itself, built behind CoreFragment.onCreate's integrity check, stops
// in onCreateView, before the collectors that onViewCreated starts: its title asks NavFrg.isSpotManFragment,
// which decodes a hidden id from an emptied table, by design.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScannerNavTest {
    @Test
    fun aScannedCodeReachesTheScannedCodesAndTheScreenStopsAtItsHiddenMenuId() = runBlocking {
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val model = ScannerViewModel(SavedStateHandle())
        val scanned = async(start = CoroutineStart.UNDISPATCHED) { model.scannedCodes.first() }
        val camera = ScannerCameraFragment().also { it.withViewModel(model) }
        ScannerFrameAnalyzer(camera).onFrame(CameraFrame(QrEncoder.encode("EVT-4711", BarcodeFormat.QR_CODE, 300), 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("EVT-4711", withTimeout(5000) { scanned.await() })

        val screen = ScannerNavFragment()
        controller.get().supportFragmentManager.beginTransaction().add(screen, "scanner")
            .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
        val stop = assertThrows(ArrayIndexOutOfBoundsException::class.java) { screen.onCreateView(controller.get().layoutInflater, null, null) }
        assertTrue(stop.stackTrace.any { it.methodName == "isSpotManFragment" })
        runCatching { controller.close() }
        Unit
    }

    // A scanned link gives its code to the activation, as the activation scan screen reads it: an app link
    // ("<scheme>://act?<code>") and a URL with a "code" parameter open the sync screen with the code alone.
    /** The sync screen stops at CoreFragment.onCreate's integrity check, so a plain fragment stands in for it. */
    private class SyncNotBuilt : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == SyncFragment::class.java.name) Fragment() else super.instantiate(classLoader, className)
    }

    @Test
    fun aScannedLinkActivatesWithItsCode() {
        StubServer.shared()
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        controller.get().supportFragmentManager.fragmentFactory = SyncNotBuilt()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = ScannerNavFragment()
        host.childFragmentManager.beginTransaction().add(screen, "scanner")
            .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
        val nav = NavHostFragment.findNavController(host)
        screen.activateWithCode("${AppConfig.urlScheme}://act?HALL-B-22")
        assertEquals("HALL-B-22", nav.currentBackStackEntry!!.arguments!!.getString(SyncFragment.ARG_ACT_CODE))
        screen.activateWithCode("https://fair.example.org/join?lang=de&code=STAND-9")
        assertEquals("STAND-9", nav.currentBackStackEntry!!.arguments!!.getString(SyncFragment.ARG_ACT_CODE))
        controller.close()
    }
}
