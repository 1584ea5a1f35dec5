package com.prirero.android.models;

import com.prirero.android.models.navdoc.NavDoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The filters of one filterable screen: the filters its rows offer (built once from the first
 * rows) and the choices the user selected, by filter index, as indexes into each filter's
 * choice names. It travels to the filter screen in a bundle and comes back with the selection.
 */
public class FiltersDocument implements Serializable {
    private String id;
    private ArrayList<Filter> availableFilters = new ArrayList<>();
    private final HashMap<Integer, List<Integer>> selectedFilterChoices = new HashMap<>();

    /** The id of the filters of a screen: one per nav document. */
    public static String generateFilterId(NavDoc navDoc) {
        return "filters_" + navDoc.getId();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<Filter> getAvailableFilters() {
        return availableFilters;
    }

    public void setAvailableFilters(ArrayList<Filter> availableFilters) {
        this.availableFilters = availableFilters;
    }

    public HashMap<Integer, List<Integer>> getSelectedFilterChoices() {
        return selectedFilterChoices;
    }

    /** True when at least one choice of any filter is selected. */
    public boolean hashSelectedFilters() {
        for (List<Integer> choices : selectedFilterChoices.values()) {
            if (!choices.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void clearSelectedFilters() {
        selectedFilterChoices.clear();
    }
}
