/*
 * Launches PrireRoActivity and prints the current destination's label, or its display name when it
 * has no label. It then walks the content view tree depth first and prints each visible view with
 * its class, its id entry name and its text.
 */
package com.prirero.android

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start command (see README): launches the launcher activity and prints what its first screen shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartScreen {
    @Test
    fun printFirstScreen() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            println("First screen of ${activity.javaClass.name}: ${activity.navController?.currentDestination?.label ?: activity.navController?.currentDestination?.displayName}")
            print(activity.window.decorView.findViewById(android.R.id.content), 0)
        }
    }

    /**
     * Each level of depth indents by two spaces. A view that isn't VISIBLE is skipped along with
     * all of its children.
     */
    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for an id that has no resource entry, and runCatching turns
        // that case into no id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Views that are not TextViews, and empty texts, print no quoted text.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
