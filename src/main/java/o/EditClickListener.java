/*
 * Handles a click by calling onEditClicked on the listener held by the given DocumentToolbar.
 */
package o;

import android.view.View;

public final class EditClickListener implements View.OnClickListener
{
    private DocumentToolbar holder;
    
    public EditClickListener(final DocumentToolbar holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        this.holder.listener.onEditClicked();
    }
}
