package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.DataSource;

import java.util.List;

/**
 * A list block's data: besides content and actions, the data source of its rows and the actions
 * (app links) its right button runs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListBlockData extends MultipleActionBlockData<ListContent> {
    protected DataSource rowsDataSource;
    protected List<String> rightButtonActions;

    /** The source of the rows the list shows; null when the list has no rows. */
    public DataSource getRowsDataSource() {
        return rowsDataSource;
    }

    public List<String> getRightButtonActions() {
        return rightButtonActions;
    }
}
