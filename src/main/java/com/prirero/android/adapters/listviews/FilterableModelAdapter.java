package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.TemplateRenderer;

/**
 * A list adapter whose rows are narrowed by the filters the user selected and by a search text
 * (SessionsModelAdapter): its filter keeps, for each filter with selected choices, the rows with one
 * of those choices among their values, then the rows whose search text (the doc's search template
 * rendered with the row's values) contains the search, ignoring case; the rows left are shown and
 * the listener is told whether any matched.
 */
public abstract class FilterableModelAdapter<N extends SearchableAndFilterableNavDoc> extends BaseModelAdapter<N>
        implements Filterable {
    protected ModelFilter modelFilter;
    protected FiltersDocument selectedFilters;
    protected String searchText;
    protected String searchTemplate;

    public FilterableModelAdapter(FilteringFinishedListener listener, Context context, N navDoc, List<BaseRowInfo> originalData) {
        super(listener, context, navDoc, originalData);
        searchTemplate = navDoc.getSearchTemplate();
    }

    @Override
    public ModelFilter getFilter() {
        if (modelFilter == null) {
            modelFilter = new ModelFilter(filteringFinishedListener);
        }
        return modelFilter;
    }

    /** Shows the rows that match [filters] (and the search). */
    public void setSelectedFilters(FiltersDocument filters) {
        selectedFilters = filters;
        getFilter().filter(searchText);
    }

    /** Shows the rows that match [text] (and the filters). */
    public void setSearchText(String text) {
        searchText = text;
        getFilter().filter(text);
    }

    public class ModelFilter extends Filter {
        private final FilteringFinishedListener listener;

        public ModelFilter(FilteringFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<BaseRowInfo> items = originalValues;
            if (selectedFilters != null && selectedFilters.hashSelectedFilters()) {
                items = applyFilters(items, selectedFilters, getNavDoc().getFilterSettings());
            }
            if (!TextUtils.isEmpty(searchText)) {
                items = applySearch(items, searchText, searchTemplate);
            }
            results.values = items;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<BaseRowInfo> rows = (List<BaseRowInfo>) results.values;
            clear();
            addAllToShow(rows);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onFilteringFinished(rows.isEmpty() && (!TextUtils.isEmpty(searchText) || selectedFilters != null && selectedFilters.hashSelectedFilters())
                        ? FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
                        : FilteringFinishedListener.FilterResult.ITEMS_MATCH_FILTERS);
            }
        }

        protected List<BaseRowInfo> applyFilters(List<BaseRowInfo> items, FiltersDocument filters, List<FilterSettings> filterSettings) {
            return filterValues(items, filters, filterSettings);
        }

        protected List<BaseRowInfo> applySearch(List<BaseRowInfo> items, String text, String template) {
            return searchValues(items, text, template);
        }

        /** The rows that, for every filter with selected choices, have one of those choices among their values. */
        public List<BaseRowInfo> filterValues(List<BaseRowInfo> currentData, FiltersDocument filters, List<FilterSettings> filterSettings) {
            if (filterSettings == null) {
                return currentData;
            }
            List<BaseRowInfo> result = new ArrayList<>();
            for (BaseRowInfo row : currentData) {
                boolean matches = true;
                for (Map.Entry<Integer, List<Integer>> selected : filters.getSelectedFilterChoices().entrySet()) {
                    int index = selected.getKey();
                    if (selected.getValue().isEmpty() || index >= filterSettings.size()) {
                        continue;
                    }
                    List<String> names = new ArrayList<>();
                    for (Integer choice : selected.getValue()) {
                        names.add(filters.getAvailableFilters().get(index).getChoicesName().get(choice));
                    }
                    List<String> values = filterSettings.get(index).getRenderedFilterChoiceValuesForRow(row.rawData);
                    values.retainAll(names);
                    if (values.isEmpty()) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    result.add(row);
                }
            }
            return result;
        }

        /** The rows whose search text contains [constrain], ignoring case. */
        public List<BaseRowInfo> searchValues(List<BaseRowInfo> data, String constrain, String searchKey) {
            List<BaseRowInfo> result = new ArrayList<>();
            String text = constrain.toLowerCase();
            for (BaseRowInfo row : data) {
                if (match(row.rawData, text, searchKey)) {
                    result.add(row);
                }
            }
            return result;
        }

        /** Whether [values] rendered with the search template [searchKey] contain [text] (lower case). */
        protected boolean match(RenderValues values, String text, String searchKey) {
            if (values == null || TextUtils.isEmpty(searchKey)) {
                return false;
            }
            return TemplateRenderer.render(searchKey, values).toLowerCase().contains(text);
        }
    }
}
