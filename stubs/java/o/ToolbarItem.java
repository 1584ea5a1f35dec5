/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) popup toolbar item, under the name o/PopupToolbarController
 * hands to its item listener; no file reads a member of it.
 */
package o;

public class ToolbarItem {
}
