/*
 * Supplies the load-state row of a paged list. Every load state gets a loading view holder whose
 * progress bar shows only while loading.
 */
package o

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import shared.LoadingStateViewHolder
import kotlin.jvm.functions.Function0

internal class ToggleViewHolderAdapter private constructor(
    retry: Function0<Unit>?
) : LoadStateAdapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * The public constructor passes no retry action.
     */
    constructor() : this(null)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewHolderTag: LoadState,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return LoadingStateViewHolder(parent)
    }

    override fun onBindViewHolder(
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        viewHolderTag: LoadState,
    ) {
        // The cast holds for holders this adapter made, because onCreateViewHolder only ever
        // returns LoadingStateViewHolder.
        with(viewHolder as LoadingStateViewHolder) {
            // Only the loading state shows the progress; any other state hides it.
            ViewUtils
                .setVisible(progressBar as View, viewHolderTag is LoadState.Loading)
        }
    }
}
