/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form element, as o/HostsSanitizer$Companion lists a
 * field's elements (no member is read).
 */
package o;

public class FieldElement {
}
