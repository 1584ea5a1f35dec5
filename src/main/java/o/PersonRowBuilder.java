/*
 * Builds person row info: the base inflater fills the common fields and this class adds the
 * position, rendered from the row's values.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

public final class PersonRowBuilder extends BaseRowInflater
{
    @Override
    public final BaseRowInfo inflateRow(final RenderValues renderValues) {
        // This cast throws ClassCastException if the base inflater returns any other type; both
        // factory methods here create PersonRowInfo.
        final PersonRowInfo personRowInfo = (PersonRowInfo) super.inflateRow(renderValues);
        personRowInfo.position = this.renderString(renderValues, "position");
        return personRowInfo;
    }

    @Override
    public final BaseRowInfo createBaseRowInfo() {
        return new PersonRowInfo();
    }

    @Override
    public final RowInfo createInfoObject() {
        return new PersonRowInfo();
    }

    @Override
    public final RowInfo preCalculateRow(final RenderValues renderValues) {
        // Pre-calculation runs the same full inflate as inflateRow, so both results carry the
        // position.
        final PersonRowInfo personRowInfo = (PersonRowInfo) super.inflateRow(renderValues);
        personRowInfo.position = this.renderString(renderValues, "position");
        return personRowInfo;
    }
}
