/*
 * Shows video call participants in a two-column grid with a full-width first tile, as a
 * RecyclerView ListAdapter. Holders are filled in only after scrolling stops, and only when the
 * first completely visible position is past 0. Attach and detach hooks install the span lookup and
 * scroll listener and remove them again. LongTaskHandler is handed each holder when it is bound,
 * detached or recycled, and the holder reports mic, active-speaker and short-name changes back
 * through the handler's Callback interface.
 */
package o

import common.AppLog as Logger

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.reckitt.eventapp.R
import com.prirero.android.databinding.RowVideoCallSingleBinding
import java.util.concurrent.atomic.AtomicBoolean

internal class VideoCallGridAdapter private constructor(private val scrollableView: ScrollableView, private val taskHandler: LongTaskHandler) :
    ListAdapter<VideoCallItem, VideoCallGridAdapter.VideoCallViewHolder>(DiffItemCallback()) {

    private var recyclerView: RecyclerView? = null
    /**
     * Gates bind(). bindVisibleItems sets it, and detaching from the RecyclerView resets it to
     * false.
     */
    val scrollableViewFlag = AtomicBoolean(false)

    constructor(view: ScrollableView) : this(view, Injector.longTaskHandler)

    /**
     * Resolved once at construction and shown instead of displayName for the item where isSelf is
     * true.
     */
    private val userName: String = Injector.translations()
            .getString("conversation_nav.details.you")

    init {
        // Stable ids come from getItemId, so two items whose ids share a hashCode get the same id.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: VideoCallViewHolder, position: Int) {
        holder.item = getItem(position)
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoCallViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_single, parent, false)

        // Two columns: each item takes half of the parent's width
        view.layoutParams.width = parent.width / 2

        val holder = VideoCallViewHolder(view)

        // Only a RootLayout.LayoutParams container gets an offset.
        val lp = holder.binding.videoContainer.layoutParams
        if (lp is RootLayout.LayoutParams) {
            // The offset is half the parent's inner height minus one dp, using the system density.
            // For example, height 1000, paddings 20 and 20, density 2 gives 960 / 2 - 2 = 478.
            lp.verticalOffset = (parent.height - parent.paddingBottom -
                    parent.paddingTop) / 2 - (Resources.getSystem().displayMetrics.density * 1f).toInt()
        }

        return holder
    }

    override fun onViewDetachedFromWindow(holder: VideoCallViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // Emptying the container when the row leaves the window stops the reused row from keeping
        // the old video view.
        holder.binding.videoContainer.removeAllViews()
        taskHandler.attach(holder)
    }

    override fun onViewRecycled(holder: VideoCallViewHolder) {
        super.onViewRecycled(holder)

        holder.binding.videoContainer.removeAllViews()
        taskHandler.attach(holder)
    }

    override fun getItemId(position: Int): Long = getItem(position).id.hashCode().toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = null
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        scrollableViewFlag.set(false)
    }

    /**
     * Item identity uses full equality, so an item whose equality changes is diffed as a removal
     * plus an insertion. A change only to contentState is diffed as an update.
     */
    class DiffItemCallback : DiffUtil.ItemCallback<VideoCallItem>() {
        override fun areItemsTheSame(
                oldItem: VideoCallItem,
                newItem: VideoCallItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
                oldItem: VideoCallItem,
                newItem: VideoCallItem
        ): Boolean {
            return oldItem.contentState() == newItem.contentState()
        }
    }

    inner class VideoCallViewHolder(view: View) : RecyclerView.ViewHolder(view),
            LongTaskHandler.Callback {

        /**
         * Set by onBindViewHolder just before bind().
         */
        var item: VideoCallItem? = null
        /** `o.CenterSnapHelper`'s name for the holder's tile. */
        val isTile: VideoCallItem? get() = item
        val binding: RowVideoCallSingleBinding = RowVideoCallSingleBinding.bind(view)

        fun bind() {
            // While the flag is false, this holder's views are not filled in; bindVisibleItems
            // rebinds the visible holders once the flag turns true.
            if (!scrollableViewFlag.get()) return
            itemView.setOnClickListener(ItemClickListener())

            item?.let { item ->
                taskHandler.attach(this)
                binding.name.text = when {
                    item.isSelf -> userName
                    else -> item.displayName
                }
                // The video is placed in the container first, then the item's handler gets this
                // holder and the stream id.
                VideoCallItem.bindVideo(item, binding.videoContainer)

                item.handler.bindVideo(this, item.streamId)
                updateItem(item)
            }
        }

        private fun updateItem(item: VideoCallItem) {
            // A resource id of 0 sets no drawable. Mic off shows the muted icon and also hides the
            // active indicator.
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    when (item.isMicOn()) {
                        true -> 0
                        else -> {
                            setActiveAlpha(0f)
                            R.drawable.ic_mic_off_mini
                        }
                    },
                    0, 0, 0
            )
            val isTakingVideo = item.isVideoOn()
            // The short name shows only while the item's video is off.
            ViewUtils.setVisible(binding.shortName, !isTakingVideo)
            binding.shortName.text = item.shortName
        }

        override fun setActiveAlpha(alpha: Float) {
            // Any nonzero alpha shows the active indicator.
            ViewUtils.setVisible(binding.active, !(alpha == 0f))
        }

        override fun setShortNameVisible(visible: Boolean) {
            ViewUtils.setVisible(binding.shortName, visible)
        }

        override fun setMicIcon(isOn: Boolean) {
            binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    when (isOn) {
                        true -> 0
                        else -> {
                            setActiveAlpha(0f)
                            R.drawable.ic_mic_off_mini
                        }
                    },
                    0, 0, 0
            )
        }

        private inner class ItemClickListener : View.OnClickListener {
            override fun onClick(v: View) {
                // Every tile tap goes to the same scrollableView tapHandler, whichever item was
                // tapped.
                scrollableView.tapHandler.onTap()
            }
        }
    }

    // True when the item at the given position is alone in the last row
    private fun isTrailingItem(position: Int) = when {
        // Example: with 6 items, position 4 gives 4 % 2 == 0 and 6 - 5 == 1, so position 5 spans
        // both columns.
        itemCount != 0 && position % 2 == 0 && itemCount - (position + 1) == 1 -> true
        else -> false
    }

    /**
     * Position 0 spans both columns, and so does the position after a trailing item. With 5 items,
     * position 3 is odd and is never trailing, so the layout is 0 full width, then 1 and 2, then 3
     * and 4.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when {
                position == 0 -> 2
                else -> {
                    when {
                        isTrailingItem(position - 1) -> 2
                        else -> 1
                    }
                }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(view: RecyclerView, state: Int) {
            super.onScrollStateChanged(view, state)

            Logger.log("state: $state")
            // Only the idle state triggers binding; other scroll states are just logged.
            when (state) {
                RecyclerView.SCROLL_STATE_IDLE -> bindVisibleItems()
                else -> {
                }
            }
        }
    }

    private fun bindVisibleItems() {
        val recyclerView = recyclerView ?: return
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return

        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        // The range runs from the first completely visible position to the last at least partly
        // visible one.
        val last = layoutManager.findLastVisibleItemPosition()

        Logger.log("first: $first, last: $last")

        // If no item is completely visible, first is -1, so the flag becomes false, just as when
        // position 0 is fully shown.
        this.scrollableViewFlag.set(first > 0)

        if (!scrollableViewFlag.get()) return

        Logger.log("binding")

        for (position in first..last) {
            try {
                // Positions without a laid-out holder give null and are skipped. Exceptions are
                // swallowed per position so that the rest of the range still binds.
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? VideoCallViewHolder
                holder?.bind()
            } catch (e: Exception) {
            } //not handle
        }
    }
}
