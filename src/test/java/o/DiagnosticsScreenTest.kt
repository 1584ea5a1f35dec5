/*
 * Hosts the LoadingType fragment in a FragmentActivity. A lifecycle callback seeds the fragment's
 * view model store with a DiagnosticsViewModel over an in-memory DiagnosticsProvider before the
 * screen asks for one. The test then reads the Compose semantics tree for the texts shown, clicks
 * rows by their text, and checks the provider's stored values and the activity that was started.
 * The helpers idle the main looper before each read and after each click so that recomposition has
 * run.
 */
package o

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.content.Context
import app.DiagnosticsViewModel
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.DiagnosticsSection

/**
 * The diagnostics screen (o.LoadingType) in a plain host. Its default view model stops at the hidden keys of
 * its settings (see DiagnosticsViewModelTest), so the screen's store gets one over plain settings first; the
 * screen is its own content from there. A sandbox of its own, as Compose keeps main-thread state (see
 * LiveStreamScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["o.diagnostics.sandbox"])
class DiagnosticsScreenTest {

    // The rows show; a switch stores its state and the screen shows the model's message; the settings
    // row opens the app's system settings.
    @Test
    fun theScreenShowsItsRowsAndRunsThem() {
        // An in-memory provider with one section holding an info row, a toggle row and an action
        // row; refresh does nothing.
        val settings = object : DiagnosticsProvider {
            val stored = mutableMapOf<DiagnosticsKey, Any>()
            override val timings = MutableStateFlow(listOf(DiagnosticsSection("App", listOf(
                DiagnosticsRow.Info(DiagnosticsKey.AppVersion, "Version", "1.0"),
                DiagnosticsRow.Toggle(DiagnosticsKey.EnableDebugging, "Debugging", false),
                DiagnosticsRow.Action(DiagnosticsKey.AppSettings, "App settings"),
            ))))
            // Returns true and records the value only for a Boolean; any other value returns false
            // and stores nothing.
            override fun update(key: DiagnosticsKey, value: Any) = (value is Boolean).also { if (it) stored[key] = value }
            override fun refresh() {}
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // onFragmentAttached runs before the screen requests its view model, so this lookup
        // creates the model in the fragment's store and the screen later receives that same
        // instance. The false argument limits the callback to fragments of this manager, not their
        // children.
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                ViewModelProvider(f, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>) = DiagnosticsViewModel(settings) as T
                })[DiagnosticsViewModel::class.java]
            }
        }, false)
        val screen = LoadingType()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The fragment's view is a container whose first child is the Compose root that nodes()
        // casts to ViewRootForTest.
        val root = (screen.requireView() as ViewGroup).getChildAt(0)
        try {
            assertTrue(texts(root).containsAll(listOf("Diagnostics", "App", "Version", "1.0", "Debugging", "Off", "App settings")))

            click(root, "Debugging")
            assertEquals(mapOf<DiagnosticsKey, Any>(DiagnosticsKey.EnableDebugging to true), settings.stored)
            assertTrue(texts(root).contains("Restart the app to see the changes"))

            click(root, "App settings")
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).nextStartedActivity.action)
        } finally {
            // Removed in finally so the composition is disposed even when an assertion fails.
            host.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        }
    }

    /**
     * Idles the main looper first, then collects every node of the unmerged semantics tree in
     * depth-first pre-order, with parents before their children.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        val all = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { all.add(node); node.children.forEach(::walk) }
        walk((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /**
     * Joins each node's text list into one string and drops nodes that have no text.
     */
    private fun texts(root: View) = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    /** Clicks the innermost clickable node that holds [text]. */
    private fun click(root: View, text: String) {
        // A node holds the text when its own joined text matches exactly or any of its descendants
        // does.
        fun SemanticsNode.holds(): Boolean =
            config.getOrNull(SemanticsProperties.Text)?.joinToString() == text || children.any { it.holds() }
        // Because the list is in pre-order, last picks the deepest matching clickable node. If
        // nothing matches, it throws NoSuchElementException.
        nodes(root).last { SemanticsActions.OnClick in it.config && it.holds() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's effects run before the caller makes its assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
