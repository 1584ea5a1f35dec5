/*
 * Shows a RecyclerView list of participants, each a pair of uid and display name. Binding a row
 * builds a photo path through a reflectively invoked method, loads that photo, and shows a name
 * label if loading fails. Row clicks launch either an own-profile coroutine or a participant
 * coroutine on the view model.
 */
package o

import android.media.AudioTrack
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch

class PaxAdapter private constructor(
    private val viewModel: PaxViewModel,
    lifecycle: detectLongTask,
) : setMargin<Pair<String, String>, PaxAdapter.PaxViewHolder>(PairDiffCallback()) {

    constructor(viewModel: PaxViewModel) : this(viewModel, `i$default`.getLifecycle())

    init {
        // Stable ids let RecyclerView match rows across updates, and getItemId supplies them.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_video_call_pax, parent, false)
        return PaxViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        val item = write.AudioAttributesImplBaseParcelizer[position]

        // The listener is set again on every bind, so a recycled holder always reports the item
        // now bound to it.
        holder.binding.root.setOnClickListener {
            onPaxClicked(item, it)
        }

        // The label is hidden first because holders are reused, and only a failed image load shows
        // it again.
        ViewUtils.hide(holder.binding.paxNameImg)
        val nodeUrl = viewModel.eventHolder.event.nodeUrl
        val eid = viewModel.eventHolder.event.eid
        val fileName = "${item.first}-photo"
        // The path builder is resolved and called reflectively
        val path = try {
            // These platform values are passed to ClassLookup.resolve, and its result is used as
            // the Class that holds the path method.
            val size = View.MeasureSpec.getSize(0)
            val offset = 32 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val minVolume = AudioTrack.getMinVolume()
            (ClassLookup.resolve(
                size,
                offset,
                (5466 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
            ) as Class<*>)
                .getMethod(
                    "RemoteActionCompatParcelizer",
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                )
                .invoke(null, nodeUrl, eid, fileName, "photo") as String
        } catch (e: Throwable) {
            // Method.invoke wraps errors from the called method in InvocationTargetException, so
            // rethrowing the cause surfaces the original exception.
            throw e.cause ?: e
        }

        ImageLoader.Companion.loadImage(
            imageUrl = path,
            target = holder.binding.paxImg,
            callback = object : ImageLoader.Companion.LoadingCallback() {
                override fun onLoadingFailed(e: Exception?) {
                    super.onLoadingFailed(e)

                    // On failure, the label shows the name, passed through formatLabel, in place
                    // of the photo.
                    ViewUtils.show(holder.binding.paxNameImg);
                    holder.binding.paxNameImg.text = item.second
                        .formatLabel()
                }
            }
        )

        holder.binding.paxName.text = item.second
    }

    override fun getItemId(position: Int): Long {
        // Equal uids always give equal ids, because the id is the uid's 32-bit hashCode widened to
        // Long.
        return write.AudioAttributesImplBaseParcelizer[position].first.hashCode().toLong()
    }

    private fun onPaxClicked(item: Pair<String, String>, view: View) {
        val paxUid = item.first
        val paxName = item.second
        // Clicking the current participant is handled separately
        if (viewModel.eventHolder.event.pid == paxUid) {
            viewModel.scope.launch {
                viewModel.openOwnProfile(paxUid)
            }
            // Returning here keeps openPax from also running for the current participant.
            return
        }
        // Other participants are opened on launchScope() instead of viewModel.scope, and the
        // clicked view is passed along.
        viewModel.launchScope().launch {
            viewModel.openPax(paxUid, paxName, view)
        }
    }

    inner class PaxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowVideoCallPaxBinding.bind(view)
    }

    class PairDiffCallback : setOnShow.write<Pair<String, String>>() {
        override fun areItemsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean {
            // Both uid and name must match, so ("u1","Ann") becoming ("u1","Anna") counts as a
            // different item, which is removed and inserted rather than rebound.
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }

        override fun areContentsTheSame(
            oldItem: Pair<String, String>,
            newItem: Pair<String, String>
        ): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }
}
