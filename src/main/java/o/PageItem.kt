package o

/**
 * Declared nowhere in the first commit: a page of the page-selection pager (`o/PageSelectionHost.kt`
 * tells its kinds apart: questions, document, content and files pages; `o/PageSelectionItem.kt` reads
 * its title key and update flag). Written from the one user in the build, `o.ActivationContract.pageAt`,
 * which reads no member; the page kinds and their fields come with the files that read them.
 */
sealed class PageItem {
    /** The translation key of the page's tab title. */
    abstract val titleKey: String

    /** Whether the page has updates its reader has not seen (its tab shows a dot). */
    abstract val hasUpdates: Boolean
}
