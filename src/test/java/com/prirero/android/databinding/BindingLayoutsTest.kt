/*
 * Checks the generated view bindings against the layouts they bind, inside an activity started by
 * Robolectric. One test walks every layout resource, derives the matching binding class name and
 * inflates through it by reflection. The other tests inflate particular layouts the way a screen,
 * a block view holder, a row renderer or the PDF loading fragment does, then check the binding's
 * root and the types of its views. withParent gives each test an inflater and a fresh parent.
 */
package com.prirero.android.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.reckitt.eventapp.R
import o.ButtonContainerLayout
import o.ElevatedRowView
import o.LoadPdfLayout
import o.PersonRowRenderer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The layouts the bindings bind, opened the way the app opens them: each binding finds its views,
 * of the types it casts them to, in the layout the screen or row inflates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /**
     * Gives the test the activity's inflater and a detached FrameLayout; use closes the controller
     * even when the test throws.
     */
    private fun withParent(test: (LayoutInflater, ViewGroup) -> Unit) {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            test(LayoutInflater.from(activity), FrameLayout(activity))
        }
    }

    @Test
    fun everyBindingBindsItsLayout() = withParent { inflater, parent ->
        var bound = 0
        for (layout in R.layout::class.java.fields) {
            // Derives the binding class name: for example "fragment_list_nav" splits into
            // fragment, list and nav, is capitalised to FragmentListNav, and gains "Binding".
            val name = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            val binding = try {
                Class.forName("com.prirero.android.databinding.$name")
            } catch (e: ClassNotFoundException) {
                // A layout with no binding class is skipped and not counted.
                continue
            }
            // Takes the inflate overload with the most parameters; copyOf pads the argument array
            // with null or cuts it to that count, so a three-parameter inflate gets inflater, a
            // new parent and false, and a one-parameter one gets only the inflater.
            val inflate = binding.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterCount } ?: continue
            val args = arrayOf(inflater, FrameLayout(parent.context), false).copyOf(inflate.parameterCount)
            try {
                assertNotNull(name, inflate.invoke(null, *args))
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // Unwraps the reflection wrapper so the failure names the binding and carries the
                // exception from inflation.
                throw AssertionError(name, e.cause)
            }
            bound++
        }
        // The lower bound stops the test from passing when too few bindings resolve, for example
        // if the naming rule stops matching the classes.
        assertTrue(bound > 100)
    }

    @Test
    fun listScreenIsPulledToRefreshAsAWhole() = withParent { inflater, parent ->
        val binding = FragmentListNavBinding.inflate(inflater, parent, false)
        // The refresh layout being the root means it wraps the whole screen.
        assertSame(binding.swipeRefreshLayout, binding.root)
        assertTrue(binding.buttonContainer is ButtonContainerLayout)
        assertNotNull(binding.headerFiltersContainer.headerFilterLayout)
    }

    @Test
    fun elevatedBlocksOpenThroughTheirBlockType() = withParent { _, parent ->
        val text = BlockType.TEXT.createBlockViewHolder(parent, true)!!
        assertNotNull(BlockTextElevatedBinding.bind(text.itemView).content.blockLeftImage)
        val row = BlockType.LIST_ROW.createBlockViewHolder(parent, true)!!
        assertTrue(row.itemView is ElevatedRowView)
        assertNotNull(row.titleView)
    }

    @Test
    fun personCellIsReadByItsRenderer() = withParent { inflater, parent ->
        val type = RowRenderType.fromString("person_row")
        // Selects the cell layout before resourceId is read; the finally switches the type back to
        // its row layout even if an assertion fails, so later uses of the type see the row layout
        // again.
        type.renderCellLayout()
        try {
            val cell = inflater.inflate(type.resourceId, parent, false)
            val holder = PersonRowRenderer().createViewHolder(cell)
            assertSame(CellPersonBinding.bind(cell).image, holder.image)
        } finally {
            type.renderRowLayout()
        }
    }

    @Test
    fun pdfLoadingDialogShowsItsProgress() = withParent { inflater, _ ->
        val view = LoadPdfFragment().onCreateView(inflater, null, null)!!
        val binding = FragmentLoadPdfBinding.bind(view)
        assertTrue(binding.root is LoadPdfLayout)
        assertNotNull(binding.progressBar)
    }
}
