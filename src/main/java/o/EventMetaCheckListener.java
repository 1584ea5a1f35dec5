/*
 * Forwards each check-state change of a compound button to a CheckableOption, always passing true
 * as the second argument of setChecked.
 */
package o;

import android.widget.CompoundButton;

public final class EventMetaCheckListener implements CompoundButton.OnCheckedChangeListener {
    private CheckableOption eventMeta;

    @Override
    public final void onCheckedChanged(CompoundButton btnView, boolean isChecked) {
        this.eventMeta.setChecked(isChecked, true);
    }

    public EventMetaCheckListener(CheckableOption eventMeta2) {
        this.eventMeta = eventMeta2;
    }
}
