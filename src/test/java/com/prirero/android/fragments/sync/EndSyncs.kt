package com.prirero.android.fragments.sync

import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf

/**
 * Ends the syncs of the sync screens in [manager]. A sync screen opened in a test stops in
 * CoreFragment.onCreate, by design, so its lifecycle never reaches DESTROYED and closing the activity
 * leaves its lifecycleScope running: its sync would end during a later test and post that test's main
 * looper a navigation of this screen. Cancels each scope and runs the main looper until it is done.
 */
fun endSyncs(manager: FragmentManager) {
    manager.fragments.filterIsInstance<SyncFragment>().forEach { screen ->
        val job = screen.lifecycleScope.coroutineContext.job
        job.cancel()
        val deadline = System.nanoTime() + 10_000_000_000
        while (!job.isCompleted && System.nanoTime() < deadline) {
            runCatching { shadowOf(Looper.getMainLooper()).idle() }
            Thread.sleep(10)
        }
    }
}

/**
 * The sync screen's controller (o/LoadingScreen) loads the theme's background through ThemeHelper, which
 * first asks EGL for the device's texture limit; Robolectric has no EGL, so the limit is given here.
 */
fun giveTextureLimit() {
    com.prirero.android.helpers.ThemeHelper::class.java.getDeclaredField("maxTextureSize").apply { isAccessible = true }.set(null, 4096)
}
