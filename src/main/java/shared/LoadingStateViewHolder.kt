/*
 * Recycler view holder that inflates the loading-state row layout and exposes its progress bar
 * through view binding.
 */
package shared

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowLoadingStateBinding

/**
 * Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
 */
public class LoadingStateViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.row_loading_state, parent, false)
) {
    public val progressBar: ProgressBar = RowLoadingStateBinding.bind(itemView).progressBar
}
