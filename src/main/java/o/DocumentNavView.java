package o;

import android.view.View;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

/**
 * The nav view of a document screen: the base views of fragment_document_nav (toolbar, loading bar,
 * button container), rendered and themed by BaseNavView.
 */
public final class DocumentNavView extends BaseNavView<DocumentNavDoc, DocumentNavFragment> {
    private final ViewHolder viewHolder;

    public DocumentNavView(DocumentNavFragment fragment, DocumentNavDoc navDoc, View view) {
        super(fragment, navDoc, view);
        this.viewHolder = new ViewHolder(view);
        render();
    }

    @Override
    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
