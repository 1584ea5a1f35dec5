/*
 * Long-click listener for an event list row that forwards the row's EventRowInfo and the pressed
 * view to the adapter's onItemLongClick.
 */
package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

import app.EventListAdapter;

public final class EventLongClickListener implements View.OnLongClickListener {
    private EventListAdapter owner;
    private int position;
    private EventRowInfo info;

    public EventLongClickListener(EventListAdapter owner, int position, EventRowInfo info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The boolean returned tells Android whether the long press was consumed.
        return owner.onItemLongClick(info, view);
    }
}
