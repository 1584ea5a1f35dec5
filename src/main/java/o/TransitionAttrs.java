/*
 * Each array lists framework attribute ids, and code that reads them by index depends on their
 * positions.
 */
package o;

// Styleable attributes used by transitions.
final class TransitionAttrs {

    /**
     * Read by position, so inserting an entry shifts every later index; e.g. duration is index 1.
     */
    static final int[] ANIMATOR_ATTRS = {
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startDelay,
            android.R.attr.matchOrder,
    };

    static final int[] RESIZE_CLIP_ATTRS = {
            android.R.attr.resizeClip,
    };

    static final int[] TRANSITION_VISIBILITY_MODE_ATTRS = {
            android.R.attr.transitionVisibilityMode,
    };

    static final int[] FADING_MODE_ATTRS = {
            android.R.attr.fadingMode,
    };

    static final int[] SLIDE_EDGE_ATTRS = {
            android.R.attr.slideEdge,
    };

    static final int[] TRANSITION_ORDERING_ATTRS = {
            android.R.attr.transitionOrdering,
    };
}
