/*
 * Declares contracts only, with no behavior. There are two item modifier hooks, and a Presenter
 * that receives lifecycle callbacks and a back-press query. A View lets the presenter drive the
 * toolbar, search, grid, thumbnail bar, annotation creation and editing, text selection and
 * sharing, and query their visibility.
 */
package o

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier as ItemModifier
import app.AnnotationCreationController
import o.PdfAnnotation as DocumentAnnotation
import o.PdfDocument as ViewerDocument

interface ItemLayoutScope {

    /**
     * Returns a modifier derived from the one given. The interface does not fix how factor or
     * enabled are applied.
     */
    fun scaled(modifier: ItemModifier, factor: Float, enabled: Boolean): ItemModifier

    /**
     * Returns a modifier derived from the one given, with anchor as the vertical alignment input.
     * The placement rule is left to implementations.
     */
    fun placed(modifier: ItemModifier, anchor: Alignment.Vertical): ItemModifier

    interface Presenter {
        fun onCreate()

        fun onStart()

        fun onResume()

        fun onPause()

        fun onStop()

        fun onDestroy()

        fun onRestart()

        fun onLowMemory()

        fun onBackPressed(): Boolean
    }

    interface View {
        fun addToolbar()

        /**
         * Each bind call has a matching unbind call further down, and pairing them is left to the
         * caller.
         */
        fun bindAnnotationCreationController(controller: AnnotationCreationController)

        fun bindAnnotationEditingController(controller: AnnotationEditingController)

        fun bindTextSelectionController(controller: TextSelectionController)

        fun clearScreenOrientationMode()

        fun disableEdit()

        fun disableGrid()

        fun disableQnA()

        fun disableSearch()

        fun disableSharing()

        fun disableTextHighlight()

        fun enableEdit()

        fun enableGrid()

        fun enableSearch()

        fun enableSharing()

        fun enableTextHighlight()

        fun hideCreationView()

        fun hideGridView()

        fun hideSearchView()

        fun hideThumbnailBar()

        fun hideToolbar()

        /**
         * These visibility queries match the show and hide methods for the same panel.
         */
        fun isCreationViewVisible(): Boolean

        fun isGridViewVisible(): Boolean

        fun isSearchViewVisible(): Boolean

        fun isThumbnailBarVisible(): Boolean

        fun isToolbarVisible(): Boolean

        fun lockScreenInPortraitMode()

        fun notifyAnnotationHasChanged(annotation: DocumentAnnotation)

        /**
         * Each register call has a matching unregister call that takes the same listener type.
         */
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationListenerRegistry.OnAnnotationCreationModeChangeListener)

        fun registerAnnotationEditingModeChangeListener(listener: AnnotationListenerRegistry.OnAnnotationEditingModeChangeListener)

        fun registerDocumentListener(listener: DocumentListener)

        fun registerTextSelectionModeChangeListener(listener: TextSelectionCallbacks.SelectionModeListener)

        fun removeToolbar()

        /**
         * Three setters take the same document type, one each for the search view, the thumbnail
         * bar and the grid.
         */
        fun setModularSearchViewDocument(document: ViewerDocument)

        fun setThumbnailBarDocument(document: ViewerDocument)

        fun setThumbnailGridDocument(document: ViewerDocument)

        fun setToolbarTitle(title: String)

        fun showCreationView()

        fun showGridView()

        fun showSearchView()

        fun showShareView(text: String)

        fun showThumbnailBar()

        fun showToastMessage(message: String)

        fun showToolbar()

        fun unbindAnnotationCreationController()

        fun unbindAnnotationEditingController()

        fun unbindTextSelectionController()

        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationListenerRegistry.OnAnnotationCreationModeChangeListener)

        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationListenerRegistry.OnAnnotationEditingModeChangeListener)

        fun unregisterDocumentListener(listener: DocumentListener)

        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionCallbacks.SelectionModeListener)
    }
}
