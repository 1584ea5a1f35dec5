/*
 * Adds tier, order, label, level text and int colours to the base row.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo {
    public int tier;
    public int order;
    public String label;
    public String levelText;
    public int levelColor;
    public int textColor;
}
