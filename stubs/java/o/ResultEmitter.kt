/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): RxJava's FlowableEmitter under the name
 * o/SearchResultHandler gives the emitter it hands a search's matches to.
 */
package o

typealias ResultEmitter<T> = io.reactivex.FlowableEmitter<T>
