/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): RxJava's Consumer under the name o/ToolbarHandleConsumer implements.
 */
package o;

public interface ThrowingConsumer extends io.reactivex.functions.Consumer<Object> {
}
