/*
 * Callback through which implementers are handed a DocumentInfo once its changes are reported
 * saved.
 */
package app;

public interface DocumentInfoChangesListener
{
    void onDocumentInfoChangesSaved(final DocumentInfo documentInfo);
}
