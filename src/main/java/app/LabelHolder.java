package app;

import android.widget.TextView;

/** Holds the label that {@link SlideInOnPreDrawListener} slides into place. */
public class LabelHolder {
    public TextView label;

    public LabelHolder(TextView label) {
        this.label = label;
    }
}
