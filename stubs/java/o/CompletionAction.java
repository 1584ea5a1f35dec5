/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the action o/BookmarkAddedAction runs when a
 * save completes; RxJava's Action under the name the renderer's copy gives it.
 */
package o;

public interface CompletionAction extends io.reactivex.functions.Action {
}
