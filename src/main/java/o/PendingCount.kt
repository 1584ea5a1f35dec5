package o

/**
 * Declared nowhere in the first commit: the common type of the shared pending counts
 * (PendingFrozenFrameCount, and PendingErrorCount/PendingLongTaskCount beside it). Nothing reads
 * a member of it, so it defines none.
 */
abstract class PendingCount
