/*
 * Stand-in: PSPDFKit's document save options (the PDF renderer, not served) under the name
 * o/DefaultDocumentListener and o/EditableDocument give them. No file reads a member.
 */
package o;

public class DocumentSaveOptions {
}
