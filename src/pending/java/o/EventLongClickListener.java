package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

public final class EventLongClickListener implements View.OnLongClickListener {
    private LogEventMapperWrapper owner;
    private int position;
    private EventRowInfo info;

    public EventLongClickListener(LogEventMapperWrapper owner, int position, EventRowInfo info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View view) {
        return owner.onEventLongClicked(info, view);
    }
}
