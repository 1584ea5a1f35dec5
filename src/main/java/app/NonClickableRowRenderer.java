/*
 * Binds each row through the inherited binding, then turns off clicking on the row's view.
 */
package app;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import o.RowInflater;

public final class NonClickableRowRenderer extends RowInflater<RowInflater.RowViewHolder, BaseRowInfo> {
    @Override
    public void bind(RowInflater.RowViewHolder aViewHolder, BaseRowInfo rowInfo) {
        super.bind(aViewHolder, rowInfo);
        // Set after super.bind, so this flag is the last one this method applies.
        aViewHolder.itemView.setClickable(false);
    }
}
