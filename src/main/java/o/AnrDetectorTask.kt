/*
 * Sealed base that exposes its ANRDetectorRunnable as runnable to every subclass.
 */
package o

sealed class AnrDetectorTask(val runnable: ANRDetectorRunnable)
