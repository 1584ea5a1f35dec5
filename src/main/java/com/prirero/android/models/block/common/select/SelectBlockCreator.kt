/*
 * Builds a form block that shows placeholder text and, when tapped, opens a bottom sheet listing
 * selectable items; picking one stores that item on the view holder and shows its title in the
 * block. setupBlockView, setupActions and themeBlockView each return this so they can be chained.
 * A tap runs onBlockClicked, then hideKeyboard, then showBottomListSheet, which builds the sheet
 * through createBottomSheetDialog, withTitle and withItems. The listener from
 * initSelectBlockItemListener closes the sheet held in the shared bottomSheetDialog field. The
 * block's input value is the chosen item's id, and the choice is saved and restored through a
 * Bundle under the "selectable" key.
 */
package com.prirero.android.models.block.common.select

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.reckitt.eventapp.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.models.block.common.select.adapter.SelectBlockAdapter
import com.prirero.android.models.block.common.select.adapter.SelectBlockItemDecoration
import com.prirero.android.models.block.common.select.data.SelectContent
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.setSafeOnClickListener
import internal.ServiceLocator
import o.DeviceInfo

class SelectBlockCreator : NewBlockCreator<SelectContent, SelectBlockCreator.SelectBlockViewHolder>() {

    /**
     * Reassigned each time the sheet is shown. The selection listener dismisses whatever dialog
     * this holds, so it must be set before any row can be tapped.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    /**
     * Runs the base setup first, so the view holder exists before the placeholder text is written
     * into it.
     */
    override fun setupBlockView(): SelectBlockCreator {
        super.setupBlockView()
        setupViewHolder()
        return this
    }

    fun setupViewHolder() {
        viewHolder.selectBlockText.text = blockContent.placeHolder
    }

    override fun setupActions(): SelectBlockCreator {
        setupListeners()
        return this
    }

    override fun themeBlockView(): SelectBlockCreator {
        Themer.applyView(viewHolder.blockView, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyText("", viewHolder.selectBlockText, NullNode.instance, ContrastModeColor.Foreground1)
        Themer.applyView(viewHolder.selectBlockDivider, NullNode.instance, ContrastModeColor.Background2)
        return this
    }

    fun setupListeners() {
        viewHolder.blockView.setSafeOnClickListener {
            onBlockClicked()
        }
    }

    fun onBlockClicked() {
        // Clears any open soft keyboard before the sheet appears over the block.
        hideKeyboard()
        showBottomListSheet(blockContent.listTitle, blockContent.items)
    }

    internal fun hideKeyboard() {
        DeviceInfo.hideKeyboard(viewHolder.blockView.context, viewHolder.selectBlockText)
    }

    fun showBottomListSheet(title: String, items: List<SelectableContent>) {
        viewHolder.itemView.context?.let { ctx ->
            bottomSheetDialog = createBottomSheetDialog(
                    context = ctx,
                    title = title,
                    listOfItems = items,
                    listener = initSelectBlockItemListener()
            )
            // A new dialog is built on every tap, so the title and items always come from
            // blockContent as it is at that moment.
            bottomSheetDialog.show()
        }
    }

    fun initSelectBlockItemListener(): SelectBlockCreator.SelectBlockItemListener = object : SelectBlockItemListener {
        override fun onSelectBlockItemSelected(selectableContent: SelectableContent) {
            // Keeps the whole item so that inputValue yields its id and getBundleToRestore can
            // save it. It then shows the item's title and closes the sheet through the shared
            // field.
            viewHolder.selectableContent = selectableContent
            updateBlockText(selectableContent.title)
            bottomSheetDialog.dismiss()
        }
    }

    override fun getBundleToRestore(): Bundle? {
        val bundle = Bundle()
        // Saved even when nothing was picked; in that case it is the holder's default
        // SelectableContent().
        bundle.putParcelable("selectable", viewHolder.selectableContent)
        return bundle
    }

    override fun restoreFromBundle(bundle: Bundle) {
        // The state is read from a nested bundle keyed "blocks_nav_" plus the block's input key.
        // If that bundle is absent, the block stays unchanged.
        val blockState = bundle.getBundle("blocks_nav_" + getBlockInputKey())
        blockState?.let {
            val selectable = blockState.getParcelable<SelectableContent>("selectable")
            // A missing item or one with an empty id counts as no selection, so the placeholder
            // text is left in place.
            if (selectable != null && selectable.id.isNotEmpty()) {
                viewHolder.selectableContent = selectable
                viewHolder.selectBlockText.text = selectable.title
            }
        }
    }

    fun createBottomSheetDialog(context: Context, title: String, listOfItems: List<SelectableContent>, listener: SelectBlockItemListener): BottomSheetDialog {
        val bottomSheetDialog = BottomSheetDialog(context)

        // Must run before the view lookups below, because withTitle and withItems search for their
        // views inside this layout.
        bottomSheetDialog.setContentView(R.layout.block_select_list)

        // Replaces the sheet container's background with the block's shape. The shape is tinted
        // with Background3 only when a custom contrast appearance is active.
        bottomSheetDialog.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            setBackgroundResource(R.drawable.shape_block_select)
            takeIf { contrastModeHelper.hasCustomAppearance }?.let {
                backgroundTintList = ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Background3))
            }
        }

        bottomSheetDialog
                .withTitle(title)
                .withItems(listOfItems, listener)

        return bottomSheetDialog
    }

    fun BottomSheetDialog.withTitle(title: String): BottomSheetDialog {
        findViewById<TextView>(R.id.selectableBlockListTitle)?.apply {
            text = title
            // takeIf yields null without a custom appearance, so the title keeps the colour set in
            // the layout.
            takeIf { contrastModeHelper.hasCustomAppearance }?.apply {
                setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
            }
        }

        return this
    }

    fun BottomSheetDialog.withItems(selectableItems: List<SelectableContent>, selectBlockItemListener: SelectBlockItemListener): BottomSheetDialog {
        val selectableBlockListRecyclerView = this.findViewById<RecyclerView>(R.id.selectableBlockListRecyclerView)
        // Each sheet gets a fresh adapter. Taps on its rows go to the listener passed in.
        val selectableBlockAdapter = SelectBlockAdapter(selectableItems, selectBlockItemListener, ServiceLocator.getContrastModeHelper())

        selectableBlockListRecyclerView?.addItemDecoration(SelectBlockItemDecoration(context))
        selectableBlockListRecyclerView?.adapter = selectableBlockAdapter
        selectableBlockListRecyclerView?.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        return this
    }

    fun updateBlockText(text: String) {
        viewHolder.selectBlockText.text = text
    }

    class SelectBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {

        val selectBlockText: TextView = blockView.findViewById(R.id.selectBlockText)
        val selectBlockDivider: View = blockView.findViewById(R.id.selectBlockDivider)
        /**
         * Holds an empty SelectableContent until the user picks an item or state is restored.
         */
        var selectableContent: SelectableContent = SelectableContent()

        /**
         * Form code reads only the chosen item's id from here, never its title.
         */
        override val inputValue: Any
            get() = selectableContent.id
    }

    /**
     * Implemented by initSelectBlockItemListener and called by SelectBlockAdapter when a row is
     * tapped.
     */
    interface SelectBlockItemListener {
        fun onSelectBlockItemSelected(selectableContent: SelectableContent)
    }
}
