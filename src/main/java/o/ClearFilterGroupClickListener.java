package o;

import android.view.View;

/**
 * The "clear" label of a filter group: drops every choice checked in that group and redraws the
 * list.
 */
public class ClearFilterGroupClickListener implements View.OnClickListener {
    private final FilterExpandableAdapter adapter;
    private final int groupPosition;

    public ClearFilterGroupClickListener(FilterExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedChoices.remove(groupPosition);
        adapter.notifyDataSetChanged();
    }
}
