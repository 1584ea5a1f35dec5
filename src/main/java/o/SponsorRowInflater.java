/*
 * Builds a sponsor row from a RenderValues map. Both the pre-calculation and inflation entry
 * points run the same build: the base inflater fills the shared fields, then the body, time and
 * status strings are rendered, and the level label and two colors are read into the
 * SponsorRowInfo.
 */
package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SponsorRowInflater extends BaseRowInflater {
    private static String textColorKey = "text_color";
    private static String timeKey = "time";
    private static String levelKey = "level";
    private static String creationTimeKey = "creation_formatted_time";
    private static String bodyKey = "body";
    private static String levelColorKey = "level_color";

    /**
     * Shares buildRow with inflateRowInfo, so pre-calculation produces the same row as a full
     * inflation.
     */
    @Override public final RowInfo preCalculateRow(RenderValues renderValues) {
        return buildRow(renderValues);
    }

    @Override public final BaseRowInfo inflateRowInfo(RenderValues renderValues) {
        return buildRow(renderValues);
    }

    private SponsorRowInfo buildRow(RenderValues renderValues) {
        // The cast requires the base inflater to return a SponsorRowInfo; any other row type
        // throws ClassCastException here.
        SponsorRowInfo rowInfo = (SponsorRowInfo) super.inflateRowInfo(renderValues);

        String str = bodyKey;
        renderString(renderValues, str);

        // Without a formatted creation time, the plain time is rendered instead
        Object obj = renderValues.get(creationTimeKey);
        if (obj == null) {
            str = timeKey;
            renderString(renderValues, str);
        } else {
            renderValues.get(creationTimeKey);
        }

        str = "status";

        renderString(renderValues, str);

        Object obj2 = renderValues.get(levelKey);
        // A missing level becomes an empty label instead of null, so toUpperCase never sees null;
        // "gold" becomes "GOLD".
        if (obj2 == null) obj2 = "";
        rowInfo.levelText = obj2.toString().toUpperCase();
        ThemeHelper themeHelper = ThemeHelper.getInstance();

        Object obj3 = renderValues.get(levelColorKey);
        if (obj3 == null) obj3 = "";
        // -1 is passed to parseColor as the fallback, and a missing color arrives as an empty
        // string.
        rowInfo.levelColor = themeHelper.parseColor(obj3.toString(), -1);

        themeHelper = ThemeHelper.getInstance();

        Object obj4 = renderValues.get(textColorKey);
        if (obj4 == null) obj4 = "";
        rowInfo.textColor = themeHelper.parseColor(obj4.toString(), -1);


        return rowInfo;
    }

    /**
     * Both factory methods return a fresh SponsorRowInfo, matching the type buildRow casts to.
     */
    @Override public final BaseRowInfo newRowInfo() {
        return new SponsorRowInfo();
    }

    @Override public final RowInfo createInfoObject() {
        return new SponsorRowInfo();
    }
}
