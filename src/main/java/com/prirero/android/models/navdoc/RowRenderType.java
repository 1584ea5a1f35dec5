/*
 * Maps each row-type key from a nav document to a layout resource and to the classes that build a
 * row's view and its row info. fromString resolves a key to a constant. getInflater and
 * getRowInfoCalculator then create fresh instances by reflection and pass them the document and
 * the constant. The layout id returned by getResourceId is mutable state on the enum constant
 * itself, so every user of that constant shares it. renderRowLayout and renderCellLayout switch it
 * between the row and cell layouts.
 */
package com.prirero.android.models.navdoc;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import o.AppLogger;
import o.BannerRowInflater;
import o.BaseRowInflater;
import o.DefaultRowImageLoader;
import o.EmptyRowInflater;
import o.ErrorLoggingRowRenderer;
import o.SessionRowViewBinder;
import o.MessageRowInflater;
import o.MessageRowRenderer;
import o.PersonRowInflater;
import o.PersonRowRenderer;
import o.RowInflater;
import o.RowRenderer;
import o.Session2RowRenderer;
import o.SessionRowBuilder;
import o.SessionRowInfoFactory;
import o.SpotManItemInflater;
import o.SpotManProfileInflater;
import o.SpotManSectionHeaderInflater;
import o.SponsorRowInflater;
import o.SyncRowInflater;
import o.TextRowInflater;

public enum RowRenderType implements Serializable {

    // row type, layout resource id(s), inflater class, row info calculator class
    BannerRow("bannerrow_nav", 2131624360, BannerRowInflater.class, BaseRowInflater.class),
    /**
     * Five-argument entries carry both a row layout and a cell layout; four-argument entries have
     * only a row layout.
     */
    ConversationMessageRow("conversationmessage_row", 2131624375, 2131624014, MessageRowRenderer.class, MessageRowInflater.class),
    EmptyRow("emptyrow_nav", 2131624364, EmptyRowInflater.class, BaseRowInflater.class),
    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624369, DefaultRowImageLoader.class, BaseRowInflater.class),
    ImageTextRow("imgtxtrow_nav", 2131624370, DefaultRowImageLoader.class, BaseRowInflater.class),
    FullImageRow("fullimgrow_nav", 2131624368, DefaultRowImageLoader.class, BaseRowInflater.class),
    HeadingRow("headingrow_nav", 2131624367, DefaultRowImageLoader.class, BaseRowInflater.class),
    PersonRowNav("personrow_nav", 2131624378, 2131624015, PersonRowInflater.class, PersonRowRenderer.class),
    PersonRow("person_row", 2131624378, 2131624015, PersonRowInflater.class, PersonRowRenderer.class),
    SponsorRow("sponsor_row", 2131624378, 2131624016, app.SponsorRowInflater.class, SponsorRowInflater.class),
    @Deprecated RegularSessionRow("regularsessionrow_nav", 2131624382, SessionRowViewBinder.class, SessionRowInfoFactory.class),
    RegularSession2Row("regularsession2row_nav", 2131624383, Session2RowRenderer.class, SessionRowBuilder.class),
    MailMessageRow("mailmessagerow_nav", 2131624373, MessageRowRenderer.class, MessageRowInflater.class),
    @Deprecated MasterSessionRow("mastersessionrow_nav", 2131624380, SessionRowViewBinder.class, SessionRowInfoFactory.class),
    MasterSession2Row("mastersession2row_nav", 2131624381, Session2RowRenderer.class, SessionRowBuilder.class),
    SpotManProfileRow("profilerow_nav", 2131624389, SpotManProfileInflater.class, BaseRowInflater.class),
    SpotManNewProfileRow("profile_new_row_nav", 2131624388, SpotManProfileInflater.class, BaseRowInflater.class),
    SpotManHeaderRow("spotmanheaderrow_nav", 2131624386, DefaultRowImageLoader.class, BaseRowInflater.class),
    SpotManItemRow("spotmanitemrow_nav", 2131624387, SpotManItemInflater.class, BaseRowInflater.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", 2131624390, SpotManSectionHeaderInflater.class, BaseRowInflater.class),
    TextRow("txtrow_nav", 2131624392, DefaultRowImageLoader.class, BaseRowInflater.class),
    TextRowApi("text_row", 2131624393, TextRowInflater.class, TextRowInflater.class),
    TextDoubleRow("txtdblrow_nav", 2131624394, DefaultRowImageLoader.class, BaseRowInflater.class),
    @Deprecated TrackSessionRow("tracksessionrow_nav", 2131624384, SessionRowViewBinder.class, SessionRowInfoFactory.class),
    TrackSession2Row("tracksession2row_nav", 2131624385, Session2RowRenderer.class, SessionRowBuilder.class),
    SyncRow("syncrow_nav", 2131624391, SyncRowInflater.class, BaseRowInflater.class),
    Row("row_nav", 2131624369, DefaultRowImageLoader.class, BaseRowInflater.class),
    /**
     * With no inflater class, getInflater returns an ErrorLoggingRowRenderer for this type, while
     * its row info calculator is still created normally.
     */
    ConversationRow("conversation_row", 2131624362, null, ConversationRowInfoCalculator.class),
    /**
     * Null has neither class, so getRowInfoCalculator returns null and getInflater falls back to
     * ErrorLoggingRowRenderer; fromString returns it for a null key.
     */
    Null("", 0, null, null);

    protected static final String TAG = RowRenderType.class.getSimpleName();

    private final String rowType;
    /**
     * resourceId is not final: it starts equal to rowResourceId and is overwritten by
     * renderCellLayout and renderRowLayout.
     */
    private int resourceId;
    private int rowResourceId;
    private int cellResourceId;
    private final Class<? extends RowInflater> inflaterClass;
    private final Class<? extends RowRenderer> rowInfoCalculator;

    /**
     * Entries built here leave cellResourceId at 0, so calling renderCellLayout on them makes
     * getResourceId return 0 until renderRowLayout is called.
     */
    RowRenderType(String rowType, int resourceId, Class<? extends RowInflater> ic, Class<? extends RowRenderer> ric){
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = ic;
        this.rowInfoCalculator = ric;
    }

    RowRenderType(String rowType, int rowResourceId, int cellResourceId, Class<? extends RowInflater> inflaterClass, Class<? extends RowRenderer> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = rowResourceId;
        this.rowResourceId = rowResourceId;
        this.cellResourceId = cellResourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    /**
     * Matching ignores case, so "TXTROW_NAV" yields TextRow, while a key matching no constant,
     * such as "unknown", falls back to TextDoubleRow rather than Null.
     */
    public static RowRenderType fromString(String text) {
        if(text == null) return Null;
        for(RowRenderType rt: RowRenderType.values())
            if(text.equalsIgnoreCase(rt.rowType))
                return rt;
        return TextDoubleRow;
    }

    /**
     * Returns a new calculator on each call, already initialised with the document and this type,
     * or null when no class is set or instantiation fails, so callers must check for null.
     */
    public final <I extends RowInfo> RowRenderer<I> getRowInfoCalculator(RenderableNavDoc doc) {
        RowRenderer<I> irc = getRowInfoCalculatorInner();
        if (irc != null) {
            irc.init(doc, this);
        }
        return irc;
    }

    /**
     * Unlike getRowInfoCalculator this never returns null, because getInflaterInner substitutes an
     * ErrorLoggingRowRenderer; bind is called on whichever instance comes back.
     */
    public final RowInflater getInflater(RenderableNavDoc doc) {
        RowInflater ir = getInflaterInner();
        ir.bind(doc, this);
        return ir;
    }

    private RowInflater getInflaterInner(){
        try {
            // Class.newInstance needs an accessible no-argument constructor; any exception it
            // throws is logged and replaced by the fallback instance.
            return inflaterClass != null ? inflaterClass.newInstance() : new ErrorLoggingRowRenderer();
        } catch (Exception ex){
            AppLogger.logException(TAG, "No inflater could be intantiated!", ex);
            return new ErrorLoggingRowRenderer();
        }
    }

    private <I extends RowInfo> RowRenderer<I> getRowInfoCalculatorInner(){
        try {
            return rowInfoCalculator != null ? rowInfoCalculator.newInstance() : null;
        } catch (Exception ex){
            AppLogger.logException(TAG, "No row calculator could be instantiated!", ex);
            return null;
        }
    }

    public final String getRowType() {
        return rowType;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * Because each enum constant is a single shared instance, switching here changes the layout id
     * every caller sees until renderRowLayout switches it back.
     */
    public final void renderCellLayout() {
        resourceId = cellResourceId;
    }

    public final void renderRowLayout() {
        resourceId = rowResourceId;
    }

    @Override
    public final String toString() {
        return rowType;
    }
}
