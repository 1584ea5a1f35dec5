package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

/**
 * One row of a nav document's list (the headers and elements of an enum nav), with the data source
 * ("ds", read by NavDoc) whose reload triggers the screen listens to.
 */
public class RowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    /** The row's height in dp ("row_height"); zero or less fills the parent (o/ImageRowInflater). */
    public float rowHeight;

    /** The row's own theme (its render's "theme"); MissingNode when it has none. */
    @JsonIgnore
    public JsonNode getRowThemeOverride() {
        JsonNode theme = getRenderInfo().getRowThemeOverride();
        return theme != null ? theme : MissingNode.getInstance();
    }
}
