package o

/**
 * Declared nowhere in the first commit; written from `UrlProperty.NetworkInfo`, which holds one of
 * each. No file reads a member of them.
 */
interface TransitionOverlapConfig

interface ValueTracker

interface CustomActions {
    interface Entry
}
