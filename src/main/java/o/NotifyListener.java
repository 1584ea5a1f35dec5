package o;

/** Declared nowhere in the first commit: o/LoadingStart's default. */
final class NotifyListener implements LoadingStart {
}
