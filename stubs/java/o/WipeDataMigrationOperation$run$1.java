/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) the annotation selection controller, under the obfuscated name o/AnnotationListenerRegistry's
 * listeners give it; declared nowhere in the first commit, and no file calls a member of it.
 */
package o;

public interface WipeDataMigrationOperation$run$1 {
}
