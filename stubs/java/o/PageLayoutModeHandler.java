/*
 * Stand-in: PSPDFKit's settings mode picker (the PDF renderer, not served) under the name
 * o/PageLayoutModeClickListener gives it: what a layout button's click sets.
 */
package o;

import com.pspdfkit.configuration.page.PageLayoutMode;

public interface PageLayoutModeHandler {
    void setPageLayoutMode(PageLayoutMode mode);
}
