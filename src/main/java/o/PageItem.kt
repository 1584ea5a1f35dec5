package o

import com.prirero.android.models.navdoc.DocumentNavDoc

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

    /** The stream's questions (`QuestionsScreens.questionsScreen`). */
    class QuestionsPage(override val titleKey: String, override val hasUpdates: Boolean, val questionsState: QuestionsState) : PageItem()

    /** A document, by its nav doc, which the page's view model is handed as `nav_doc` (`DocumentScreens.documentScreen`). */
    class DocumentPage(override val titleKey: String, override val hasUpdates: Boolean, val documentId: DocumentNavDoc) : PageItem()

    /** A page of text (`ContentScreens.contentScreen`). */
    class ContentPage(override val titleKey: String, override val hasUpdates: Boolean, val content: String) : PageItem()

    /** A list of files by name (`FileScreens.filesScreen`). */
    class FilesPage(override val titleKey: String, override val hasUpdates: Boolean, val files: List<String>) : PageItem()
}
