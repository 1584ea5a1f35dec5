/*
 * Callback from the native document searcher that turns each batch of page results into
 * SearchMatch items pushed into a Flowable emitter. A text result becomes a SearchHit through
 * SearchHit.create. An annotation result is resolved through the document, and its contents or
 * form-field text serve as the source for the matched substring. Cancelling the emitter cancels
 * every pending native search at the next batch. searchCompleteHandler completes the emitter.
 */
package o

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.forms.FormType
import com.pspdfkit.internal.dd
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.ld
import com.pspdfkit.internal.p5
import com.pspdfkit.internal.s1
import com.pspdfkit.internal.jni.NativeDocumentSearcher
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery
import com.pspdfkit.internal.jni.NativeDocumentSearcherQueryResultHandler
import com.pspdfkit.internal.jni.NativeDocumentSearcherResult
import io.reactivex.FlowableEmitter
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

internal class SearchResultHandler(private val config: DocumentSearchConfig, private val collector: FlowableEmitter<SearchMatch>, private val searcher: NativeDocumentSearcher, private val includePreview: Boolean) : NativeDocumentSearcherQueryResultHandler() {
    /**
     * Called once per batch of results; an empty batch returns before the cancellation check.
     */
    override fun pageResultHandler(query: NativeDocumentSearcherQuery, searchText: String, queryId: Long, list: ArrayList<NativeDocumentSearcherResult>) {
        if (list.isEmpty()) {
            return
        }
        // Cancellation is checked once per batch, so a batch that passes here is emitted in full.
        if (collector.isCancelled()) {
            // We cancel all the pending searches.
            searcher.cancelSearches()
            return
        }
        for (result in list) {
            val pageIndex = result.pageIndex.toInt()
            val preview: SearchMatch.Preview?
            preview = if (includePreview) {
                val previewText = result.previewText
                SearchMatch.Preview(previewText, result.rangeInPreviewText)
            } else null

            val rangeInText = result.rangeInText
            val match: SearchHit?
            var annotationPreview: String?
            var annotation: Annotation? = null

            if (result.isAnnotation) {
                // When the set returned by p5.a for the configuration contains NOTE, annotation
                // results are skipped and nothing is emitted for them.
                if (p5.a(config.configuration).contains(AnnotationType.NOTE)) {
                    continue
                }
                val nativeAnnotation = result.annotation
                // All three values must be present; otherwise annotation stays null and the result
                // falls through to the text path at the else branch.
                if (nativeAnnotation != null && nativeAnnotation.absolutePageIndex != null && nativeAnnotation.annotationId != null) {
                    val documentDocumentHandle: dd = config.document.c()
                    val annotationPageIndex = nativeAnnotation.absolutePageIndex.toInt()
                    val annotationId = nativeAnnotation.annotationId.toInt()
                    // Casting the value from config.document.c() to s1 throws ClassCastException
                    // for any other type.
                    annotation = (documentDocumentHandle as s1).getAnnotation(annotationPageIndex, annotationId)
                }
            }

            // An annotation result that could not be resolved is treated as an ordinary text hit.
            if (result.isAnnotation && annotation != null) {
                val document = config.document
                ik.a(rangeInText, "range")
                ik.a(annotation, "annotation")
                ik.a(rangeInText, "range")

                // Make sure that annotation is attached to the document.
                if (!annotation.isAttached() || annotation.properties.a(1, Int.MIN_VALUE).toInt() < 0) {
                    // This exception leaves pageResultHandler directly; nothing here passes it to
                    // collector.onError.
                    throw IllegalArgumentException(String.format(
                            Locale.getDefault(),
                            "annotation is not attached to the document: %s", annotation
                    ))
                }

                // Make sure that annotation's page index is within document's page count.
                if (annotation.properties.a(1, Int.MIN_VALUE).toInt() >= document.pageCount) {
                    // The value must be below pageCount; for example, with 10 pages, 0 to 9 pass
                    // and 10 throws.
                    throw IllegalArgumentException(String.format(
                            Locale.getDefault(),
                            "annotation pageIndex %d exceeds document page count of %d.",
                            annotation.properties.a(1, Int.MIN_VALUE),
                            document.pageCount
                    ))
                }

                // Check if we have text inside the annotation.
                annotationPreview = annotation.getContents()

                // Retrieve text contents from form fields if the annotation has no contents.
                if (annotationPreview == null &&
                        annotation.annotationType() == AnnotationType.WIDGET) {
                    val widget = annotation as WidgetAnnotation
                    val internalDocument: ld? = widget.internalDocument
                    val formField: FormElement?
                    formField = if (internalDocument == null) null else internalDocument.e().getFormElement(widget)
                    // A text field's preview is the control's current text.
                    if (formField != null && formField.getFormType() === FormType.TEXT) {
                        annotationPreview = (formField as TextFormField).textField.nativeField.nativeFormControl.text
                    } else if (formField != null && formField.getFormType() == FormType.COMBOBOX) {
                        // Option labels are joined with a trailing newline each; for example,
                        // options A and B give "A\nB\n", and rangeInText indexes into that string.
                        val stringBuilder = StringBuilder()
                        for (option in (formField as EditableComboBoxField).getFormField().getOptions()) {
                            stringBuilder.append(option.label)
                            stringBuilder.append('\n')
                        }
                        annotationPreview = stringBuilder.toString()
                    } else if (formField != null && formField.getFormType() == FormType.LISTBOX) {
                        val stringBuilder = StringBuilder()
                        for (option in (formField as ListBoxFormField).getFormField().getOptions()) {
                            stringBuilder.append(option.label)
                            stringBuilder.append('\n')
                        }
                        annotationPreview = stringBuilder.toString()
                    }
                }
                // This is reached when there are no contents and the widget is not a text, combo
                // box or list box field with options.
                if (annotationPreview == null) {
                    throw IllegalArgumentException(String.format(
                            Locale.getDefault(),
                            "annotation has empty contents: %s", annotation
                    ))
                }
                // A single rectangle, the annotation's bounding box, stands for the whole match.
                val rectangles = Collections.singletonList(annotation.getBoundingBox(null as RectF?))
                // The range must fit the preview text, or substring throws; for example, preview
                // "Hello world" with range 6 to 11 yields "world".
                val substring = annotationPreview.substring(rangeInText.startPosition, rangeInText.endPosition)
                // The hit's page comes from the annotation's properties, while the SearchMatch
                // below uses the native result's pageIndex.
                match = SearchHit(substring, annotation.properties.a(1, Int.MIN_VALUE).toInt(), rangeInText, rectangles, annotation)
            } else {
                match = SearchHit.create(config.document, pageIndex, rangeInText)
            }
            // One item is emitted for each result that was not skipped.
            collector.onNext(SearchMatch(pageIndex, match, preview, annotation))
        }
    }

    override fun searchCompleteHandler(query: NativeDocumentSearcherQuery, searchText: String) {
        // Completion is signalled even if the emitter was cancelled earlier.
        collector.onComplete()
    }

}
