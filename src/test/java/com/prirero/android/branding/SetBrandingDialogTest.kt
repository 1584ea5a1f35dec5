/*
 * Tests setting the app's branding in two ways: showing the dialog must throw a RuntimeException,
 * and the presenter, driven by a recording view, must report an unknown branding with a toast and
 * apply a known one. The recording view turns each view callback into a string, in call order, so
 * a test can check the exact sequence of calls. awaitCall keeps idling the main looper until a
 * given call appears, because the presenter's result reaches the view on a later main-looper pass.
 * StubServer.shared() is called before the presenter submits.
 */
package com.prirero.android.branding

import android.app.Application
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.branding.set.SetBrandingDialog
import internal.BrandingContract
import internal.BrandingPresenter
import o.TreeBrandingStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Setting the app's branding: the dialog stops at its integrity check (onCreate, hidden strings, by design),
 * so the branding it hands on is set through its presenter, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetBrandingDialogTest {
    /**
     * Records each callback as a tag string, with any argument after a colon, so a whole exchange
     * can be checked with one list equality.
     */
    private class RecordingView : BrandingContract.View {
        val calls = mutableListOf<String>()
        override fun setTitle(title: String) { calls += "title:$title" }
        override fun setSubtitle(subtitle: String) { calls += "subtitle:$subtitle" }
        override fun showToastMessage(message: String) { calls += "toast:$message" }
        override fun closeView() { calls += "close" }
        override fun showInputText() { calls += "input" }
        override fun hideInputText() { calls += "noinput" }
        override fun showProgressBar() { calls += "progress" }
        override fun hideProgressBar() { calls += "noprogress" }
        override fun disableButtons() { calls += "disabled" }
        override fun enableButtons() { calls += "enabled" }
    }

    /**
     * Polls for up to five seconds, idling the main looper between 20 ms sleeps; at the deadline
     * it returns without failing, so a missing call shows up as the next assertion failing.
     */
    private fun awaitCall(view: RecordingView, call: String) {
        val deadline = System.currentTimeMillis() + 5000
        while (call !in view.calls && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showingTheDialogStopsAtItsIntegrityCheck() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val failure = runCatching {
                // showNow commits the dialog at once, so a failure while it is created surfaces
                // inside runCatching rather than on a later looper pass.
                SetBrandingDialog.newInstance().showNow(controller.get().supportFragmentManager, "branding")
            }.exceptionOrNull()
            assertTrue(failure is RuntimeException)
        }
    }

    @Test
    fun aBrandingThatLoadsBecomesTheAppsAndAnUnknownOneIsReported() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            StubServer.shared()
            val view = RecordingView()
            val presenter = BrandingPresenter(view)
            val set = mutableListOf<String>()

            presenter.submit("nobody", object : BrandingContract.View.ViewListener {
                override fun onBrandingSet(branding: String) { set += branding }
            })
            awaitCall(view, "toast:branding.set.failed")
            // Shows the order of a failed lookup: buttons disabled and input hidden while progress
            // shows, then each is restored, and the toast comes last.
            assertEquals(listOf("disabled", "noinput", "progress", "noprogress", "input", "enabled", "toast:branding.set.failed"), view.calls)

            // Clearing the log keeps the second submission's calls apart from the first's.
            view.calls.clear()
            // The padded name reaches the listener as "examplecorp", so the presenter trims the
            // input before it uses it.
            presenter.submit(" examplecorp ", object : BrandingContract.View.ViewListener {
                override fun onBrandingSet(branding: String) { set += branding }
            })
            awaitCall(view, "close")
            assertEquals(listOf("examplecorp"), set)
            // Reads the branding back from the store, which shows the loaded branding became the
            // app's and not only the listener's.
            assertEquals(mapOf("title" to "Open-source libraries"), TreeBrandingStore.currentBranding()["foss"])
        }
    }
}
