/*
 * Thin stand-in for o.DiffListAdapter, the obfuscated name of AndroidX RecyclerView's ListAdapter (the agenda
 * day's rows, compared by a DiffUtil.ItemCallback): hands on to the served androidx.recyclerview.widget.ListAdapter.
 */
package o;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DiffListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    protected DiffListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
