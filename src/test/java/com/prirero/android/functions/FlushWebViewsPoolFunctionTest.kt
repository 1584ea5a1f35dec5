/*
 * Puts one PooledWebView into the WebViewsPool singleton's webViews map under key 7 and runs
 * flushwebviewspool on the nav host's first screen. It then idles the main looper and checks that
 * the map is empty and that the view's shadow recorded a destroy call.
 */
package com.prirero.android.functions

import android.app.Application
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import core.PooledWebView
import core.WebViewsPool
import o.PrireRoUri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// flushwebviewspool, run as a screen runs it: every pooled web view is destroyed and the pool emptied.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlushWebViewsPoolFunctionTest {
    @Test
    fun flushDestroysEveryPooledWebViewAndEmptiesThePool() =
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments[0]
            val pooled = PooledWebView(controller.get())
            // The key is arbitrary: the flush is expected to clear the whole map whatever the keys
            // are.
            WebViewsPool.getInstance().webViews[7] = pooled
            PrireRoUri.fromMap(mapOf("method" to "flushwebviewspool")).toFunction().execute(screen)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(WebViewsPool.getInstance().webViews.isEmpty())
            assertTrue(shadowOf(pooled).wasDestroyCalled())
        }
}
