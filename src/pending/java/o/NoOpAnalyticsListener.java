/*
 * Empty handle returned after successful listener registration; it holds no state.
 */
package o;

final class NoOpAnalyticsListener implements AnalyticsLogger.ListenerHandle {
}
