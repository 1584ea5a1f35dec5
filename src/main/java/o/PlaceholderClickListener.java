/*
 * Forwards every click to the listener with the placeholder fixed at construction, so one listener
 * can tell placeholders apart; the clicked view is ignored.
 */
package o;

import android.view.View;

import com.prirero.android.models.NoDataPlaceholder;

public final class PlaceholderClickListener implements View.OnClickListener {
    private PlaceholderActionListener listener;
    private NoDataPlaceholder placeholder;

    @Override
    public final void onClick(View view) {
        listener.onPlaceholderClick(placeholder);
    }

    public PlaceholderClickListener(PlaceholderActionListener listener, NoDataPlaceholder placeholder) {
        this.listener = listener;
        this.placeholder = placeholder;
    }
}
