package o

/** Declared nowhere in the first commit: the runnable an `o/AnrDetectorTask` holds (only its type is named). */
interface ANRDetectorRunnable : Runnable
