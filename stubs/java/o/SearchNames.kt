/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's annotation and widget annotation under the
 * names o/SearchResultHandler gives them.
 */
package o

typealias Annotation = PdfAnnotation

typealias WidgetAnnotation = FormWidget
