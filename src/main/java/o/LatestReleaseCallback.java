package o;

/**
 * Declared nowhere in the first commit (o/LatestReleaseStrategy adds it to its in-flight image):
 * once that image is closed, the strategy, if still reachable, frees its slot and takes the
 * waiting image on its executor.
 */
final class LatestReleaseCallback implements ReleasableWrapper.CloseListener {
    private final LatestReleaseStrategy.LatestReleasable releasable;

    LatestReleaseCallback(LatestReleaseStrategy.LatestReleasable releasable) {
        this.releasable = releasable;
    }

    @Override
    public void onClose(ImageProxy image) {
        final LatestReleaseStrategy strategy = releasable.selectorRef.get();
        if (strategy != null) {
            strategy.executor.execute(() -> LatestReleaseStrategy.LatestReleasable.resetSelector(strategy));
        }
    }
}
