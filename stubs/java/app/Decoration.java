/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) drawable laid over a page, under the name
 * app/TrackerDecorationProvider gives it.
 */
package app;

import android.graphics.drawable.Drawable;

public abstract class Decoration extends Drawable {
}
