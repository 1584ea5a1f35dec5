package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

public final class EventRowClickListener implements View.OnClickListener
{
    private int position;
    private EventRowInfo eventRow;
    private EventRowClickHandler mapper;
    
    public EventRowClickListener(final EventRowClickHandler mapper, final int position, final EventRowInfo eventRow) {
        super();
        this.mapper = mapper;
        this.position = position;
        this.eventRow = eventRow;
    }
    
    @Override
    public final void onClick(final View view) {
        // Passes the row captured at construction, not one looked up from the clicked view.
        this.mapper.onEventRowClick(this.eventRow, view);
    }
}
