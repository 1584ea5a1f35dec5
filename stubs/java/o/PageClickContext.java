/*
 * Stand-in: PSPDFKit's page click context (the PDF renderer, not served) under the name
 * o/DefaultDocumentListener gives it. No file reads a member.
 */
package o;

public interface PageClickContext {
}
