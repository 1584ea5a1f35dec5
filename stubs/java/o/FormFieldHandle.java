/*
 * Stand-in (PSPDFKit is not served): a form field of a loaded PDF document, under the name
 * o/FieldNamesBase gives it; no member of it is called.
 */
package o;

public interface FormFieldHandle {
}
