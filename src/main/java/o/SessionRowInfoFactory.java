/*
 * Builds session rows from RenderValues. buildSessionRow, preCalculateRow and inflateRow all
 * produce the same result through createSessionRow. createSessionRow takes the row built by the
 * superclass and fills in seven tag, colour, start and registration fields. Both factory methods
 * return SessionRowInfo instances.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.android.utils.RenderValues;

public final class SessionRowInfoFactory extends SessionRowInflater<BaseSessionRowInfo>
{
    @Override
    public final BaseSessionRowInfo buildSessionRow(final RenderValues renderValues) {
        return this.createSessionRow(renderValues);
    }
    
    @Override
    public final RowInfo preCalculateRow(final RenderValues renderValues) {
        return this.createSessionRow(renderValues);
    }
    
    @Override
    public final BaseRowInfo inflateRow(final RenderValues renderValues) {
        return this.createSessionRow(renderValues);
    }
    
    /**
     * This is shared by the three overrides above, so every path fills the same fields.
     */
    private SessionRowInfo createSessionRow(final RenderValues renderValues) {
        // This calls super rather than this, so the override above is not re-entered, which would
        // recurse without end. The cast requires the superclass to build a SessionRowInfo and
        // throws ClassCastException otherwise.
        final SessionRowInfo sessionRowInfo = (SessionRowInfo)super.buildSessionRow(renderValues);
        // Each field is rendered from the key in quotes, and the keys follow the field names, for
        // example "tag_color" fills tagColor.
        sessionRowInfo.tag = this.renderString(renderValues, "tag");
        sessionRowInfo.tagColor = this.renderString(renderValues, "tag_color");
        sessionRowInfo.tagTitleColor = this.renderString(renderValues, "tag_title_color");
        sessionRowInfo.tagBorderColor = this.renderString(renderValues, "tag_border_color");
        sessionRowInfo.trackIndicatorColor = this.renderString(renderValues, "track_indicator_color");
        sessionRowInfo.start = this.renderString(renderValues, "start");
        sessionRowInfo.registered = this.renderString(renderValues, "registered");
        return sessionRowInfo;
    }
    
    @Override
    public final BaseRowInfo createBaseRowInfo() {
        return new SessionRowInfo();
    }
    
    @Override
    public final RowInfo createInfoObject() {
        return new SessionRowInfo();
    }
}
