package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.fragments.NavFragment;

/**
 * A list screen's document ("list_nav"): its rows decorated plainly, with an index or grouped
 * under headers, in a list or a grid, with the headers offered as filter tags or not.
 */
public class DecoratedNavDoc extends SearchableAndFilterableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("decoration")
    private NavFragment.DecorationType decorationType = NavFragment.DecorationType.PlainDecoration;

    @JsonProperty("grid")
    private boolean gridLayout;

    @JsonProperty("header_filter")
    private boolean headerFilter;

    public NavFragment.DecorationType getDecorationType() {
        return decorationType;
    }

    public void setDecorationType(NavFragment.DecorationType decorationType) {
        this.decorationType = decorationType;
    }

    public boolean useGridLayout() {
        return gridLayout;
    }

    public boolean showHeaderFilter() {
        return headerFilter;
    }
}
