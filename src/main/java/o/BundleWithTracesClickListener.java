package o;

import android.view.View;
import android.widget.TextView;

/**
 * Forwards every click to AccountsDialog.toggleVisibility with the captured text view.
 */
public final class BundleWithTracesClickListener implements View.OnClickListener {
    private TextView textView;

    public BundleWithTracesClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        AccountsDialog.toggleVisibility(textView);
    }
}
