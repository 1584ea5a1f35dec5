/*
 * Abstract navigation-document view that adds one hook to BaseNavView: subclasses must implement
 * applyFilters to change what they show for a given FiltersDocument.
 */
package app;

import android.view.View;

import com.prirero.android.fragments.FilterableNavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

import o.BaseNavView;

public abstract class FilterableNavDocView<ND extends NavDoc, F extends FilterableNavFragment> extends BaseNavView<ND, F> {
    public abstract void applyFilters(FiltersDocument filtersDocument);

    protected FilterableNavDocView(F fragment, ND doc, View view) {
        super(fragment, doc, view);
    }
}
