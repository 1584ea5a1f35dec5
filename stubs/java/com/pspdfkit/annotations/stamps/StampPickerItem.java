/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) stamp picker item, the type only, as the project's
 * StampPickerController names it.
 */
package com.pspdfkit.annotations.stamps;

public class StampPickerItem {
}
