/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a loaded PDF document under the obfuscated
 * name the first commit's PSPDFKit copies give it (o/FieldNamesBase, o/DocumentActionMenuHandler,
 * o/ActivityConfigListener); only the members they call. Nothing here loads a document.
 */
package o;

public interface LoadedDocument {
    FormProvider getFormProvider();

    /** Whether the document can be edited in place (else it is saved as a copy). */
    boolean isValidForEditing();

    String getTitle();

    /** The document's form fields, found by their fully qualified name. */
    interface FormProvider {
        FormFieldHandle findFormField(String fullyQualifiedName);
    }
}
