/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) an annotation (selected or deselected), under the obfuscated name o/AnnotationListenerRegistry's
 * listeners give it; declared nowhere in the first commit, and no file calls a member of it.
 */
package o;

public interface resolveIsDebug {
}
