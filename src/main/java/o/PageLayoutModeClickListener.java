/*
 * Binds one page layout mode to a click: each click hands the stored mode to the handler given at
 * construction, whatever view was clicked.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageLayoutMode;

public final class PageLayoutModeClickListener implements View.OnClickListener {
    private PageLayoutModeHandler migrator;
    private PageLayoutMode mode;

    public PageLayoutModeClickListener(PageLayoutModeHandler pageLayoutModeHandler, PageLayoutMode pageLayoutMode) {
        this.migrator = pageLayoutModeHandler;
        this.mode = pageLayoutMode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.migrator.setPageLayoutMode(this.mode);
    }
}
