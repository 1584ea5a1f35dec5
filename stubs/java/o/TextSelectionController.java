/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the text selection mode's controller, as a type only: the
 * document screen's view contract (o/ItemLayoutScope.View) binds one and calls none of its members.
 */
package o;

public interface TextSelectionController {
}
