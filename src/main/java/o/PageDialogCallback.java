package o;

import com.pspdfkit.document.editor.page.NewPageDialog;

final class PageDialogCallback implements NewPageDialog.AudioAttributesCompatParcelizer {
    private PageFactory.Listener callback;

    PageDialogCallback(final PageFactory.Listener callback) {
        this.callback = callback;
    }

    @Override
    public final void IconCompatParcelizer() {
        this.callback.onCancelled();
    }

    @Override
    public final void RemoteActionCompatParcelizer(final NewPage newPageConfig) {
        this.callback.onNewPageReady(newPageConfig);
    }
}
