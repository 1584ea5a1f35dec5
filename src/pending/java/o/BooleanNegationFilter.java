/*
 * Filter over the registry's boolean state tracker; it applies only to specs that require the
 * condition and matches when the tracked value is false.
 */
package o;

import android.content.Context;

public final class BooleanNegationFilter extends ValueFilter {
    public BooleanNegationFilter(Context context, TrackerHost host) {
        super(TrackerRegistry.getInstance(context, host).booleanStateTracker);
    }

    @Override
    final boolean isEnabled(TaskSpec spec) {
        return spec.requirements.requiresCondition;
    }

    @Override
    final boolean matches(Object obj) {
        return !((Boolean) obj).booleanValue();
    }
}
