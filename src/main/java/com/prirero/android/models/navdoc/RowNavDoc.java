package com.prirero.android.models.navdoc;

/**
 * One row of a nav document's list (the headers and elements of an enum nav), with the data source
 * ("ds", read by NavDoc) whose reload triggers the screen listens to.
 */
public class RowNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;

    /** The row's height in dp ("row_height"); zero or less fills the parent (o/ImageRowInflater). */
    public float rowHeight;
}
