/*
 * Stand-in: the document of PSPDFKit's document editor (the PDF renderer, not served) under the name
 * o/EditableDocument gives it. No file reads a member.
 */
package o;

public interface EditorDocument {
}
