/*
 * Turns action requests and annotation selections into PdfFragment calls: an action is executed
 * directly, and a selected annotation with a non-negative page index moves the view to its page
 * and selects it.
 */
package o

import com.pspdfkit.internal.ik
import com.pspdfkit.ui.PdfFragment

class AnnotationNavigator(private val fragment: PdfFragment):
    NavigationCallbacks.OnActionListener, NavigationCallbacks.OnAnnotationListener {

    init {
        ik.a(fragment, "fragment")
    }

    override fun onAction(config: ActionRequest) {
        config.action?.let {
            fragment.executeAction(it)
        }
    }

    override fun onAnnotationSelected(annotation: PageAnnotation) {
        // Int.MIN_VALUE when the annotation has no page
        val pageIndex = annotation.pageIndex.a(1, Int.MIN_VALUE)

        if (pageIndex < 0) {
            return
        }

        // The page is switched first and the annotation selected after it, both inside one
        // begin/end navigation pair.
        fragment.beginNavigation()
        fragment.setPageIndex(pageIndex, false)
        fragment.setSelectedAnnotation(annotation)
        fragment.endNavigation()
    }
}
