package com.prirero.android.ui.livestream

/*
 * Declared nowhere in the first commit; written from [LiveStreamViewModel], which appends them to its
 * `items` for the screen: the marks of what happened to the open stream.
 */

/** A new poll was announced. */
object RefreshItem

/** A question was highlighted. */
object ResetItem

/** No poll is running. */
object PollEmptyItem

/** No question is highlighted. */
object HighlightEmptyItem

/** The stream's results were released for good. */
object HardReleaseItem

/** Poll answers are being sent. */
object LoadingItem

/** Sending poll answers ended. */
object LoadedItem

/** The live video is to be closed (before a document opens over it). */
object ClosedItem
