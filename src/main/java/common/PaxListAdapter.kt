package common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallPaxBinding
import shared.formatUserName

/**
 * Declared nowhere in the first commit (written from PaxListDetailBottomSheetFragment): the rows of
 * the call's participants (row_video_call_pax: the name, and the initials in place of a photo); the
 * list is handed to [differ]. A tapped row goes back to the app.
 */
class PaxListAdapter(private val viewModel: PaxListViewModel) : RecyclerView.Adapter<PaxListAdapter.Holder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Pair<String, String>>() {
        override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem.first == newItem.first
        override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem == newItem
    })

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowVideoCallPaxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (_, name) = differ.currentList[position]
        holder.binding.paxName.text = name
        holder.binding.paxNameImg.text = formatUserName(name)
        holder.binding.root.setOnClickListener { viewModel.returnToApp() }
    }

    class Holder(val binding: RowVideoCallPaxBinding) : RecyclerView.ViewHolder(binding.root)
}
