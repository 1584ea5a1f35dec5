package app

/**
 * Declared nowhere in the first commit: the awaiter that `app/AwaiterProvider` picks once by API level, a
 * Choreographer-based one from API 28 on, a fallback below. Its one caller only constructs them and calls no member,
 * so they are types only.
 */
internal interface Awaiter

internal class ChoreographerAwaiter : Awaiter

internal class LegacyAwaiter : Awaiter
