package com.prirero.android.adapters.decoration

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows fall into sections, each drawn under a header that sticks to the top. */
interface StickyHeaderAdapter {
    /** The section of the row at [position]; rows of one section share the id. */
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
