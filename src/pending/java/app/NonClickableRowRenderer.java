package app;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class NonClickableRowRenderer extends RowRenderer {
    @Override
    public void bind(RowAdapter.ViewHolder aViewHolder, BaseRowInfo rowInfo) {
        super.bind(aViewHolder, rowInfo);
        // Set after super.bind so it overrides whatever the base binding set.
        aViewHolder.itemView.setClickable(false);
    }
}
