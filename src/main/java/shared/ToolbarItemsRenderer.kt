package shared

import android.view.ViewGroup
import android.widget.Button
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer

/**
 * Renders a nav document's toolbar items into a container: each item (a navigation bar action) is a
 * button with its title, rendered with the values, that runs the action for the screen.
 */
object ToolbarItemsRenderer {
    @JvmStatic
    fun render(navDoc: NavDoc, values: RenderValues, container: ViewGroup, fragment: NavFrg<*>) {
        container.removeAllViews()
        navDoc.toolbar.forEach { action ->
            val button = Button(container.context)
            button.text = TemplateRenderer.render(action.title, values)
            button.setOnClickListener { fragment.handleNavigationAction(action) }
            container.addView(button)
        }
    }
}
