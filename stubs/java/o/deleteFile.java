/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) the annotation editing mode, under the obfuscated name o/AnnotationListenerRegistry's
 * listeners give it; declared nowhere in the first commit, and no file calls a member of it.
 */
package o;

public interface deleteFile {
}
