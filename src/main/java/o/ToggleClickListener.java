/*
 * Flips the held CheckableItem's check state when clicked, reading the current state from its
 * checkBox.
 */
package o;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener
{
    private CheckableItem item;
    
    public ToggleClickListener(final CheckableItem item) {
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        final CheckableItem item = this.item;
        // Applying XOR with true negates the value, so the item is set to the opposite of what the
        // checkbox shows now.
        item.setChecked(item.checkBox.isChecked() ^ true, true);
    }
}
