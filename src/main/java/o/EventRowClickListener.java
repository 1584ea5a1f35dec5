/*
 * Click handler for one event row: on click it passes that row's EventRowInfo and the clicked view
 * to the adapter's onItemClick.
 */
package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

import app.EventListAdapter;

public final class EventRowClickListener implements View.OnClickListener
{
    private int position;
    private EventRowInfo eventRow;
    private EventListAdapter mapper;
    
    public EventRowClickListener(final EventListAdapter mapper, final int position, final EventRowInfo eventRow) {
        super();
        this.mapper = mapper;
        this.position = position;
        this.eventRow = eventRow;
    }
    
    @Override
    public final void onClick(final View view) {
        this.mapper.onItemClick(this.eventRow, view);
    }
}
