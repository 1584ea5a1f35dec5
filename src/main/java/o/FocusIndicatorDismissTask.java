package o;

/**
 * Takes the focus indicator off the screen once its autofocus result has been shown.
 */
final class FocusIndicatorDismissTask implements Runnable {
    private final FocusIndicatorLayout layout;

    FocusIndicatorDismissTask(FocusIndicatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.parentGroup != null) {
            layout.parentGroup.removeView(layout);
        }
    }
}
