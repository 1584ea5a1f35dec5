/*
 * Builds a list block that loads row data in the background, turns up to rowsNumber rows into
 * nested block views and shows an optional right-hand button. setupBlockView sets the button text,
 * then starts a coroutine on the app scope that reads the loader's first emission, trims the rows
 * and replaces the container's children. setupActions wires the button to its action URIs, and
 * themeBlockView styles it.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.reckitt.eventapp.R
import core.PrireRoApp
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.PrireRoUri

class ListBlockCreator : ContainerBlockCreator<ListContent, ListBlockCreator.ListBlockViewHolder>() {

    /**
     * Each child view is looked up by id once; a cast throws if the inflated layout lacks that id
     * or holds another view type.
     */
    class ListBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {

        val blockListContainer: RelativeLayout = blockView.findViewById<View>(R.id.block_list_container) as RelativeLayout
        val rightButtonView: Button = blockView.findViewById<View>(R.id.block_right_button) as Button
        val rowBlocksContainer: ViewGroup = blockView.findViewById<View>(R.id.list_row_blocks_container) as ViewGroup

    }

    override fun setupBlockView(): ListBlockCreator {

        super.setupBlockView()

        viewHolder!!.rightButtonView.text = optionalRender(blockContent!!.rightButtonText)

        PrireRoApp.composition.appScope().launch {

            val dataProvider = rowBlocksSourceLoader ?: return@launch
            // Nothing is rendered when there is no data source, the loader returns null or the
            // flow ends empty; only the first emission is used.
            val rowBlockContents = dataProvider.load<List<Map<String, Any>>>()?.firstOrNull() ?: return@launch

            // A single-height list shows only one row
            if (isSingleHeightBlock()) {
                // This sets the field, not a local, so the one-row limit also holds for later
                // setups of this creator.
                rowsNumber = 1
            }

            // With 5 rows and rowsNumber 3, subList(0, 3) keeps the first three; with 2 rows, both
            // are kept.
            val rowsRaw = if (rowBlockContents.size > rowsNumber) {
                rowBlockContents.subList(0, rowsNumber)
            } else {
                rowBlockContents
            }

            val rowBlocks = buildNestedBlockCreators(rowsRaw, viewHolder!!.rowBlocksContainer)

            // Old rows are cleared only after the new creators are built.
            viewHolder!!.rowBlocksContainer.removeAllViews()
            rowBlocks.forEach {
                val blockView = it.viewHolder.blockView
                if (isSingleHeightBlock()) {
                    // In single-height mode each row fills the container; otherwise a row keeps
                    // its existing layout params.
                    blockView.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                }
                viewHolder!!.rowBlocksContainer.addView(blockView)
            }
        }
        return this
    }

    var rowsNumber: Int = 3

    override fun setupActions(): BlockCreator<*, *, *> {

        // INVISIBLE hides the button but keeps its space in the layout.
        if (rightButtonActions != null && rightButtonActions!!.isNotEmpty()) {

            viewHolder!!.rightButtonView.setOnClickListener {
                // Each click runs every action in list order, passing null to execute.
                rightButtonActions!!.forEach { PrireRoUri.parse(it).toFunction().execute(null) }
            }

            viewHolder!!.rightButtonView.isClickable = true
            viewHolder!!.rightButtonView.visibility = View.VISIBLE
        } else {
            viewHolder!!.rightButtonView.isClickable = false
            viewHolder!!.rightButtonView.visibility = View.INVISIBLE
        }

        return super.setupActions()
    }

    override fun themeBlockView(): ListBlockCreator {
        super.themeBlockView()
        val themeDirectives = blockDirectives
        Themer.applyButton("button", viewHolder!!.rightButtonView, themeDirectives)
        viewHolder!!.blockView.isClickable = false
        return this
    }

    override fun isSingleHeightBlock(): Boolean =
        viewHolder!!.blockListContainer.let { container ->
            val singleHeight = container.context.resources.getDimensionPixelSize(R.dimen.list_block_height_one)
            // Checking the layout-param height lets the test pass before layout, while the
            // measured height is still 0.
            container.height == singleHeight || container.layoutParams?.height == singleHeight
        }

    override fun getBlockData(): ListBlockData = super.getBlockData() as ListBlockData

    /**
     * A new loader is built on each read, from the data source and getId(); it is null when
     * rowsDataSource is null.
     */
    val rowBlocksSourceLoader: SourceLoader? get() = getBlockData().rowsDataSource?.let { SourceLoader.forDataSource(it, getId()) }

    val rightButtonActions: List<String>? get() = getBlockData().rightButtonActions
}
