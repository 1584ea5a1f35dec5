/*
 * Fills the bottom sheet's list with one row per SelectableContent, each with an optional icon and
 * a title. onBindViewHolder loads the icon or hides it, sets the text and applies contrast-mode
 * colours when a custom appearance is on. It then wires the row so a tap passes that row's item to
 * the listener supplied by SelectBlockCreator. The list is fixed at construction, and the item
 * count is simply its size.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.reckitt.eventapp.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent
import common.ImageLoader

class SelectBlockAdapter(
    private val selectableItemList: List<SelectableContent>,
    private val selectableBlockItemListener: SelectBlockCreator.SelectBlockItemListener,
    private val contrastModeHelper: ContrastModeHelper
) : RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(2131623997, parent, false)

        return SelectBlockItemViewHolder(view)
    }

    override fun getItemCount(): Int = selectableItemList.size

    override fun onBindViewHolder(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        val selectableContent = selectableItemList[position]

        loadOrHideImage(selectableContent.iconUrl, selectBlockItemViewHolder.selectableBlockImageView)
        loadText(selectableContent.title, selectBlockItemViewHolder.selectableBlockTextView)
        themeForContrastMode(selectBlockItemViewHolder)
        setOnClickListener(selectBlockItemViewHolder, position)
    }

    private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) {
        // Without a custom appearance, rows keep the colours set in their layout.
        if (!contrastModeHelper.hasCustomAppearance) return

        viewHolder.itemView.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background3))
        // The icon is tinted with Foreground2 and the text uses Foreground1, over a Background3
        // row.
        viewHolder.selectableBlockImageView.imageTintList = ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2))
        viewHolder.selectableBlockTextView.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
    }

    fun loadOrHideImage(imageUri: String, imageView: ImageView) {
        // An empty URL hides the icon with GONE, so it takes up no space in the row.
        if (imageUri.isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            // recycled views may have been hidden for an item without an icon
            imageView.visibility = View.VISIBLE
            ImageLoader.loadImage(imageUri, imageView, null)
        }
    }


    fun loadText(label: String, textView: TextView) {
        textView.text = label
    }

    fun setOnClickListener(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        // The item is captured at bind time. Each rebind of a recycled row replaces the previous
        // listener, so a tap reports the item currently shown.
        val selectableContent = selectableItemList[position]
        selectBlockItemViewHolder.itemView.setOnClickListener {
            selectableBlockItemListener.onSelectBlockItemSelected(selectableContent)
        }
    }

    class SelectBlockItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val selectableBlockImageView: ImageView = itemView.findViewById(R.id.selectableBlockImageView)
        val selectableBlockTextView: TextView = itemView.findViewById(R.id.selectableBlockTextView)
    }
}
