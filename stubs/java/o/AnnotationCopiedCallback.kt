/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): what o/AnnotationEditingToolbar's copy runs once the
 * annotation is on the clipboard: the editing of the copied annotation ends.
 */
package o

import io.reactivex.functions.Action

class AnnotationCopiedCallback(private val toolbar: AnnotationEditingToolbar) : Action {
    override fun run() {
        toolbar.controller?.exitActiveMode()
    }
}
