package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.reckitt.eventapp.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.FilterableNavView;
import common.TemplateRenderer;

/**
 * Base for navigation screens that can filter their rows; holds the filter document shared with
 * the filter screen and rebuilds it on first load.
 */
public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends FilterableNavView<?, ?>>
        extends ScrollableNavFragment<ND, V> {

    /**
     * Key under which the filter screen posts its result; both sides must use this same value.
     */
    public static final String FILTERS_KEY = FilterableNavFragment.class.getName();

    protected MenuItem filtersMenuItem;
    protected FiltersDocument filtersDocument;

    /**
     * When this fragment was last on screen and active, did the user click the filter option in
     * the menu ?
     */
    protected boolean filterMenuClicked = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The result bus of the last back stack entry is where filter results for this screen
        // arrive.
        NavBackStackEntry nextRoute = NavHostFragment.findNavController(this).getCurrentBackStackEntry();

        // Results are observed with the view lifecycle owner, so the listener stops when the view
        // is destroyed; a posted document replaces the current one.
        if (nextRoute != null) {
            // Listen for the filters
            nextRoute.getSavedStateHandle()
                    .<FiltersDocument>getLiveData(FilterableNavFragment.FILTERS_KEY)
                    .observe(getViewLifecycleOwner(), filtersDocument -> this.filtersDocument = filtersDocument);
        }
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    protected boolean shouldAddFilterMenu() {
        // An id is required because it is passed to the filter screen and used to derive the
        // filter document id.
        return navDoc != null && navDoc.getFilterSettings() != null && navDoc.getFilterSettings().size() > 0 && navDoc.getId() != null;
    }

    protected boolean shouldDisplaySearch() {
        return navDoc != null && navDoc.isSearchable();
    }

    /**
     * Add the filters icon and action to the menu
     */
    protected final void addFiltersMenu(MenuItem filterItem) {
        if (filterItem == null) {
            return;
        }

        // Kept even when hidden so that loadAndBuildFiltersChoices can update the icon once
        // filters are built.
        filtersMenuItem = filterItem;

        // Whether filtering is enabled
        if (!shouldAddFilterMenu()) {
            filterItem.setVisible(false);
            return;
        }

        // Set the icon correctly
        if (filtersDocument != null) {
            // Before the first load filtersDocument is still null and the icon is left as is;
            // loadAndBuildFiltersChoices sets it later.
            filterItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.tintMenuItem(filterItem, ContrastModeColor.Primary);
        }

        // Register listener for click events
        filterItem.setOnMenuItemClickListener(item -> {
            // Push a new fragment for the filters
            filterMenuClicked = true;
            showFilterFragmentEventually();
            return true;
        });

    }

    private void showFilterFragmentEventually() {
        // filtersDocument is passed as is and may still be null if the rows have not been loaded
        // yet.
        Bundle bundle = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
        bundle.putBoolean("fullscreen", false);
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_filter, bundle, null, null);
    }

    /**
     * Builds the filter document once from the first rows seen, then reuses it on later calls so
     * selections survive reloads. With skipIfNoFilters, nothing is applied while no filter is
     * selected.
     */
    protected void loadAndBuildFiltersChoices(boolean skipIfNoFilters, List<? extends BaseRowInfo> rows) {
        // Apply the filters if there are any
        if (navDoc.getId() != null && navDoc.getFilterSettings() != null) {
            // If we never set a filter object
            if (filtersDocument == null) {
                // Choices come only from the rows given on this first call; later rows do not add
                // choices.
                ArrayList<Filter> filters = renderedFilters(navDoc.getFilterSettings(), rows);

                // Now set this to the filtersDocument field
                filtersDocument = new FiltersDocument();
                filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
                filtersDocument.setAvailableFilters(filters);
            }

            // Set the icon correctly
            if (filtersMenuItem != null) {
                filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
                Themer.tintMenuItem(filtersMenuItem, ContrastModeColor.Primary);
            }

            // Nothing to apply when asked to skip and no filter is selected
            if (skipIfNoFilters && !filtersDocument.hashSelectedFilters()) {
                return;
            }

            // Apply the filters through the presenter
            if (navView != null) {
                // Tell the user
                if (filtersDocument.hashSelectedFilters()) {
                    navView.showMessage(getTrHelper().translate("filters.applying_filters"), Toast.LENGTH_SHORT);
                }

                navView.applyFilters(filtersDocument);
            }
        }
    }

    /**
     * Convert the settings into full-blown Filter objects usable in the its view
     *
     * @param settings The list of settings to convert
     * @return An array of filters using the rows loaded into the adapter
     */
    protected ArrayList<Filter> renderedFilters(List<FilterSettings> settings, List<? extends BaseRowInfo> rowInfos) {
        // Reset settings are skipped, so the result can hold fewer filters than settings.size(),
        // which is only its capacity.
        RenderValues values = new RenderValues();
        ArrayList<Filter> filters = new ArrayList<>(settings.size());

        for (FilterSettings filterSettings : settings) {
            // We don't convert the reset settings into a full filter
            if (filterSettings.isReset()) {
                continue;
            }

            Filter filter = new Filter();
            filter.setTitle(TemplateRenderer.render(filterSettings.getTitleTemplate(), values));
            filter.setCollapsed(filterSettings.isCollapsed());

            ArrayList<String> choices = new ArrayList<>();

            if (filterSettings.getPredefinedValues().isEmpty()) {
                // Set the choices from the list of rows
                if (rowInfos != null) {
                    for (BaseRowInfo row : rowInfos) {
                        List<String> choiceValues = filterSettings.getRenderedFilterChoiceValuesForRow(row.rawData);

                        // Only add the unique values
                        choiceValues.removeAll(choices);
                        choices.addAll(choiceValues);
                    }
                }
            } else {
                // Set the predefined values
                choices.addAll(filterSettings.getPredefinedValues());
            }

            // Sort the choices
            Collections.sort(choices, String.CASE_INSENSITIVE_ORDER);
            filter.setChoicesName(choices);

            filters.add(filter);
        }

        return filters;
    }

}
