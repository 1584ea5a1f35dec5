/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a font the inspector's font picker offers,
 * under the name o/FontSelectionListener gives it.
 */
package o;

public class FontInfo {
}
