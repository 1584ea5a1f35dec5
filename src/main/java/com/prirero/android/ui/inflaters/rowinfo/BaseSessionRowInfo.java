package com.prirero.android.ui.inflaters.rowinfo;

public class BaseSessionRowInfo extends BaseRowInfo {
    private static final long serialVersionUID = -2293825547664004228L;
    public String detail;
    /**
     * Primitive, so a row that never sets it stays unselected (false).
     */
    public boolean isSelected;
    /** The page (day) the row belongs to, rendered from the pagination key template. */
    public String paginationKey;
    public Boolean expanded;
}
