/*
 * Thin stand-in for o.DiffListAdapter, the obfuscated name of androidx.paging's PagingDataAdapter (the agenda
 * day's rows, compared by a DiffUtil.ItemCallback; getItem may be null, snapshot and peek): hands on to the
 * paging stand-in's androidx.paging.PagingDataAdapter.
 */
package o;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DiffListAdapter<T, VH extends RecyclerView.ViewHolder> extends PagingDataAdapter<T, VH> {
    protected DiffListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
