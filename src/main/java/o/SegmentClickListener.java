package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * A toolbar's segment (o.RumResourceKind): a click selects the segment in its control and runs the
 * segment's tap targets against the fragment, as a toolbar button does.
 */
public final class SegmentClickListener implements View.OnClickListener {
    private final SegmentedControl.SegmentButton button;
    private final RumResourceAttributesProvider targets;

    public SegmentClickListener(SegmentedControl.SegmentButton button, List<String> targets, Fragment fragment) {
        this.button = button;
        this.targets = new RumResourceAttributesProvider(targets, fragment);
    }

    @Override
    public void onClick(View view) {
        ((SegmentedControl) button.getParent()).selectButton(button);
        targets.onClick(view);
    }
}
