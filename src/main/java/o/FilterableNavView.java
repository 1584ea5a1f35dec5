package o;

import android.view.View;
import android.widget.Toast;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;

/**
 * The nav view of a screen whose list can be filtered (FilterableNavFragment): it shows a short
 * message while filters are applied and applies a filters document to its list.
 */
public abstract class FilterableNavView<ND extends SearchableAndFilterableNavDoc, F extends NavFragment>
        extends BaseNavView<ND, F> {

    public FilterableNavView(F fragment, ND navDoc, View rootView) {
        super(fragment, navDoc, rootView);
    }

    public final void showMessage(String message, int duration) {
        Toast.makeText(rootView().getContext(), message, duration).show();
    }

    public abstract void applyFilters(FiltersDocument filtersDocument);
}
