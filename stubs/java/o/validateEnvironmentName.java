/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation manager, under the obfuscated name
 * o/AnnotationListenerRegistry gives it, with its annotation-updated listener (IconCompatParcelizer); declared nowhere
 * in the first commit, and no file calls a member of either.
 */
package o;

public interface validateEnvironmentName {
    interface IconCompatParcelizer {
    }
}
