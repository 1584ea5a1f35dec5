package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

/**
 * One row of a nav document's list (the headers and elements of an enum nav), with the data source
 * ("ds") whose reload triggers the screen listens to.
 */
public class RowNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("ds")
    private DataSource dataSource;

    public DataSource getDataSource() {
        return dataSource;
    }
}
