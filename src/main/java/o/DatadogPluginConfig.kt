/*
 * Feeds paged row data into a RecyclerView and hands view creation and binding to the inflater of
 * the given nav document. The theme's nav node is looked up once and given to the inflater before
 * each create and bind, so rows follow the current theme. An optional listener receives a row's
 * data when that row is tapped, and recycling clears any image loaded into a row.
 */
package o

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class DatadogPluginConfig(private val navDoc: DecoratedNavDoc) :
    PagingDataAdapter<BaseRowInfo, RecyclerView.ViewHolder>(DiffCallback) {

    private var nav: JsonNode? = null

    // Resolved once from the current theme and cached
    private val navNode
        get() = nav ?: ThemeHelper.getInstance().currentTheme.getNav(navDoc).also { nav = it }

    var rowClickListener: OnRowClickListener? = null

    object DiffCallback : DiffUtil.ItemCallback<BaseRowInfo>() {
        /**
         * Both checks return false, so every update treats all items as new and rebinds every row.
         */
        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = false
        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo) = false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only RowInflater.RowViewHolder is supported. Any other holder type throws here.
        val rowHolder = holder as RowInflater.RowViewHolder
        // A paging placeholder (no item yet) stays unbound.
        val rowInfo = getItem(position) ?: return

        val inflater = navDoc.inflater
        inflater?.navThemeDirectives = navNode
        inflater?.bind(rowHolder, rowInfo)
        inflater?.bindDetails(rowHolder, rowInfo)

        // The listener is read at bind time, so rows bound before it is set get no click handler
        // until they are bound again.
        rowClickListener?.run {
            rowHolder.itemView.setOnClickListener(View.OnClickListener {
                it.let {
                    notifyRowClick(this, rowInfo)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A nav document without an inflater throws here; viewType is ignored, so all rows share
        // one layout.
        val inflater = navDoc.inflater!!.also {
            it.navThemeDirectives = navNode
        }
        val view = inflater.inflate(parent)
        return inflater.createViewHolder(view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder as RowInflater.RowViewHolder)
        // A row layout without an image leaves the holder's image unset.
        holder.takeIf { it.hasImage() }?.image?.run {
            // Clearing the image, the background and any pending Glide request stops a reused
            // holder from showing the previous row's picture.
            background = null
            setImageBitmap(null)
            Glide.with(context)
                .clear(this)
        }
    }

    interface OnRowClickListener {
        fun onRowClick(rowInfo: BaseRowInfo?)
    }

    companion object {
        private fun notifyRowClick(onRowClickListener: OnRowClickListener, rowInfo: BaseRowInfo?) {
            onRowClickListener.onRowClick(rowInfo)
        }
    }
}
