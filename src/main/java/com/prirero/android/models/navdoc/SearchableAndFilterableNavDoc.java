package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.NoDataPlaceholder;

import java.util.List;

/**
 * A list screen's document that can be searched and filtered: its filters, whether it has a
 * search field, the template a row is searched by, the search it opens with, and what it shows
 * when it has no rows.
 */
public abstract class SearchableAndFilterableNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("filters")
    private List<FilterSettings> filterSettings;

    @JsonProperty("searchable")
    private boolean searchable;

    @JsonProperty("search_template")
    private String searchTemplate;

    @JsonProperty("search_term")
    private String searchTerm;

    @JsonProperty("nothing_found")
    private NoDataPlaceholder nothingFoundPlaceholder;

    @JsonProperty("nothing_match")
    private NoDataPlaceholder nothingMatchPlaceholder;

    public List<FilterSettings> getFilterSettings() {
        return filterSettings;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public String getSearchTemplate() {
        return searchTemplate;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public NoDataPlaceholder getNothingFoundPlaceholder() {
        return nothingFoundPlaceholder;
    }

    public NoDataPlaceholder getNothingMatchPlaceholder() {
        return nothingMatchPlaceholder;
    }
}
