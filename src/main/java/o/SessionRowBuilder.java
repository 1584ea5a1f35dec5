/*
 * Session row inflater whose three row-building entry points all delegate to fillRow. fillRow
 * takes the base row from the superclass and copies session fields into it from render values
 * looked up by key. Both factory methods create a Session2RowInfo, which is what the cast in
 * fillRow depends on.
 */
package o;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowBuilder extends SessionRowInflater<BaseSessionRowInfo> {

    @Override
    public final BaseSessionRowInfo buildSessionRow(RenderValues renderValues) {
        return fillRow(renderValues);
    }

    @Override
    public final RowInfo preCalculateRow(RenderValues renderValues) {
        return fillRow(renderValues);
    }

    @Override
    public final BaseRowInfo inflateRow(RenderValues renderValues) {
        return fillRow(renderValues);
    }

    private Session2RowInfo fillRow(RenderValues renderValues) {
        // Calls the superclass version explicitly; calling this class's buildSessionRow here would
        // re-enter fillRow without end. The cast holds only because the factory methods below
        // create Session2RowInfo.
        Session2RowInfo session2RowInfo = (Session2RowInfo) super.buildSessionRow(renderValues);
        session2RowInfo.start = renderString(renderValues, "start");
        session2RowInfo.end = renderString(renderValues, "end");
        session2RowInfo.fullLineTitle = renderString(renderValues, "full_line_title");
        session2RowInfo.tag = renderString(renderValues, "tag");
        session2RowInfo.registered = renderString(renderValues, "registered");
        session2RowInfo.tagColor = renderString(renderValues, "tag_color");
        session2RowInfo.tagFontColor = renderString(renderValues, "tag_font_color");
        // The only field not stored as a plain string; the rendered text is converted before
        // storing.
        session2RowInfo.endDateHidden = CouchTyper.toBooleanOrNull(renderString(renderValues, "end_date_hidden"));
        return session2RowInfo;
    }

    /**
     * Must return a Session2RowInfo, or the cast in fillRow fails.
     */
    @Override
    public final BaseRowInfo createBaseRowInfo() {
        return new Session2RowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new Session2RowInfo();
    }
}
