package o

import android.view.View
import android.view.ViewGroup
import kotlin.jvm.functions.Function0

internal class ToggleViewHolderAdapter private constructor(
    retry: Function0<Unit>?
) : BaseViewHolderAdapter() {

    constructor() : this(null)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewHolderTag: ToggleViewHolderTag,
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return ToggleViewHolder(parent)
    }

    override fun onBindViewHolder(
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        viewHolderTag: ToggleViewHolderTag,
    ) {
        // The cast throws ClassCastException if a holder not built by onCreateViewHolder is bound.
        with(viewHolder as ToggleViewHolder) {
            // Only the Active tag switches the toggle on; any other tag sets it inactive.
            ViewToggle
                .setActive(contentView as View, viewHolderTag is ToggleViewHolderTag.Active)
        }
    }
}
