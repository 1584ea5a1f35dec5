/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) line style of a line-end preview, under the name
 * o/LineEndTypePicker gives it.
 */
package o;

public enum PreviewLineStyle {
    DEFAULT
}
