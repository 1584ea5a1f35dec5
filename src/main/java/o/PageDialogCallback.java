/*
 * Adapts a PageFactory.Listener to NewPageDialog's callback, forwarding a cancelled dialog to
 * onCancelled and a finished page configuration to onNewPageReady unchanged.
 */
package o;

import com.pspdfkit.document.editor.page.NewPageDialog;

final class PageDialogCallback implements NewPageDialog.Callback {
    private PageFactory.Listener callback;

    PageDialogCallback(final PageFactory.Listener callback) {
        this.callback = callback;
    }

    @Override
    public final void onDialogCancelled() {
        this.callback.onCancelled();
    }

    @Override
    public final void onNewPageReady(final NewPage newPageConfig) {
        this.callback.onNewPageReady(newPageConfig);
    }
}
