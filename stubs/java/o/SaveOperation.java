/*
 * Stand-in: the save or export that PSPDFKit's document editor (the PDF renderer, not served) returns,
 * under the name o/EditableDocument gives it. No file reads a member.
 */
package o;

public interface SaveOperation {
}
