/*
 * Shows agenda rows from paged data, choosing one of three row layouts per item. getItemViewType
 * turns the row's rowType string into a layout resource id, and onCreateViewHolder uses that same
 * id both to inflate the view and to pick the view holder class. onBindViewHolder lets the row
 * info bind itself to the holder. It then sets a click handler: master rows handle the click
 * themselves, and other rows pass each of their actions to ActionHandler.
 */
package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.R
import com.prirero.android.databinding.RowAgendaBannerBinding
import com.prirero.android.databinding.RowAgendaMasterBinding
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.fragments.agenda.BaseAgendaRowInfoDiffUtil
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.MasterAgendaRowInfo

import shared.ActionHandler

class AgendaDayRecyclerAdapter : PagingDataAdapter<BaseAgendaRowInfo, AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder>(BaseAgendaRowInfoDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAgendaRowViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.row_agenda_banner -> BannerAgendaViewHolder(layout)
            R.layout.row_agenda_master -> MasterAgendaViewHolder(layout)
            else -> RegularAgendaViewHolder(layout)
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onBindViewHolder(holder: BaseAgendaRowViewHolder, position: Int) {
        // The item must already be loaded, because the !! throws if getItem returns null for this
        // position.
        val info = getItem(position)!!
        info.bindToViewHolder(holder, position)

        holder.itemView.setOnClickListener {
            // The listener captures the info bound here, so after the holder is rebound a click
            // acts on the new row.
            when (holder) {
                is MasterAgendaViewHolder -> (info as MasterAgendaRowInfo).onClick(holder.binding)
                else -> {
                    // Each action map is copied into a new HashMap and handled with the fragment
                    // that hosts the row's view.
                    info.actions?.forEach { action ->
                        ActionHandler.handle(HashMap(action), FragmentManager.findFragment(holder.itemView))
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any rowType other than "banner" or "master", including an unknown one such as "session",
        // gets the regular layout and so a RegularAgendaViewHolder.
        return when (getItem(position)!!.rowType) {
            "banner" -> R.layout.row_agenda_banner
            "master" -> R.layout.row_agenda_master
            else -> R.layout.row_agenda_regular
        }
    }

    open class BaseAgendaRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class MasterAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        /**
         * bind expects the view inflated from row_agenda_master, which onCreateViewHolder ensures
         * through the view type.
         */
        val binding = RowAgendaMasterBinding.bind(itemView)
    }
    class RegularAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaRegularBinding.bind(itemView)
    }
    class BannerAgendaViewHolder(itemView: View) : BaseAgendaRowViewHolder(itemView) {
        val binding = RowAgendaBannerBinding.bind(itemView)
    }

    interface AgendaBinder {
        fun bindToViewHolder(holder: BaseAgendaRowViewHolder, position: Int)
    }
}
