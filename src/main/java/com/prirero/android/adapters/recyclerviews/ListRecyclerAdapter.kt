/*
 * Generic RecyclerView adapter over a list of row infos, where inflation and binding are done by
 * the nav doc's inflater. Before each create and bind, the adapter sets the inflater's
 * navThemeDirectives to this nav doc's theme node, which is looked up once through ThemeHelper and
 * then cached. Item count and positions come from getVisibleList, which subclasses can override to
 * filter rows. clear and addAll change only the backing list and do not notify the RecyclerView.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import o.RowInflater

/** Adapter class for navigation items of type `List`.
 */
@Suppress("TooManyFunctions")
open class ListRecyclerAdapter<out ND : RenderableNavDoc, VH : RowInflater.RowViewHolder, I : BaseRowInfo>(val navDoc: ND) : RecyclerView.Adapter<VH>() {

    protected val list: MutableList<I> = ArrayList()

    open val isEmpty: Boolean
        get() = list.isEmpty()

    private var itemClickListener: OnItemClickListener? = null

    private var navThemeDirective: JsonNode? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return navDoc.inflater.run {
            // The directives are set again on every call because the inflater belongs to navDoc
            // and so may be used elsewhere.
            navThemeDirectives = this@ListRecyclerAdapter.getNavThemeDirectives()
            createViewHolder(inflate(parent)) as VH
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getVisibleList()[position]
        navDoc.inflater.run {
            navThemeDirectives = this@ListRecyclerAdapter.getNavThemeDirectives()
            bind(holder, item)
            bindDetails(holder, item)
        }

        // A listener set after a row is bound only applies to rows bound after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener { itemClickListener?.onItemClick(item) }
        }
    }

    override fun getItemCount(): Int = getVisibleList().size

    /**
     * Only a non-null theme node is cached, so a null result is requested again on every call.
     */
    protected open fun getNavThemeDirectives(): JsonNode? = navThemeDirective ?: ThemeHelper.getInstance().getTheme().getNav(navDoc).also { navThemeDirective = it }

    open fun clear() {
        list.clear()
    }

    open fun addAll(list: List<I>) {
        this.list.addAll(list)
    }

    open fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    open fun getVisibleList(): List<I> = list


    /**
     * This returns the mutable backing list itself, not the filtered visible list.
     */
    open fun getInitialValues() = list

    interface OnItemClickListener {
        fun onItemClick(i: BaseRowInfo?)
    }
}
