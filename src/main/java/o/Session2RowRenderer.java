/*
 * Builds and fills one session row in a list. createViewHolder looks up the row's child views.
 * applyStyle edits the row's JSON theme tree with this row's tag colors and end-date hidden flag,
 * then hands each view to Themer. setupRow sets the texts and visibility. Before that, setupRow
 * runs a verification step through reflection: it reads a stored result and timestamp from static
 * fields, recomputes and stores both when no timestamp is set or it has aged, and throws when two
 * ints in the result differ. The static keys and masks feed the private decoders that build the
 * names used by that reflection.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The type arguments bind the base renderer to SessionViewHolder and Session2RowInfo, so the
 * overridden hooks below receive those types directly.
 */
public final class Session2RowRenderer extends SessionRowRenderer<Session2RowRenderer.SessionViewHolder, Session2RowInfo> {

    public static final byte[] CLASS_NAME_KEY = {};
    public static final int CLASS_NAME_KEY_SEED;
    /**
     * Byte table read by decodeFieldName and indexed at fixed positions in setupRow to derive that
     * decoder's seeds.
     */
    public static final byte[] FIELD_NAME_KEY;
    public static final int FIELD_NAME_KEY_SEED;
    /**
     * Byte table read by decodeName; setupRow also reads fixed entries of it as seeds for the
     * class, method and parameter-type names.
     */
    private static byte[] memberNameKey;
    public static final int MEMBER_NAME_KEY_SEED;
    /**
     * This mask and the next two are each XORed with the same 64-bit constant inside decodeChars,
     * and the three results are folded into every decoded char.
     */
    private static char charMask;
    private static long longMask;
    private static int intMask;

    static {
        // Assigned in the static initializer so every value is in place before the first decode
        // call, which can only happen from an instance method.
        CLASS_NAME_KEY_SEED = 164;
        FIELD_NAME_KEY = new byte[]{};
        FIELD_NAME_KEY_SEED = 25;
        memberNameKey = new byte[]{};
        MEMBER_NAME_KEY_SEED = 175;
        charMask = '\ubde1';
        longMask = -3083175338004529695L;
        intMask = -1171599251;
    }

    /**
     * Must run before the views are shown: the placeholder edits below change the theme tree that
     * getRowTheme returns, and the Themer calls that follow read that edited tree.
     */
    @Override
    public final void applyStyle(SessionViewHolder baseViewHolder, Session2RowInfo rowInfo) {
        SessionViewHolder viewHolder = baseViewHolder;
        Session2RowInfo info = rowInfo;
        // The base styling runs first, so the shared title, subtitle and image views are themed
        // before this subclass handles its extra views.
        super.applyStyle(viewHolder, info);
        JsonNode rules = getRowTheme();

        // Themeable background color
        String backgroundColor = rules.path("image_view").path("background_color").asText();
        // A theme value containing "tag_color" is a placeholder for this row's own colour, e.g.
        // "{tag_color}" with tagColor "#FF0000" becomes "#FF0000". If the row has no colour, any
        // value still holding "{" is removed so an unresolved placeholder never reaches Themer.
        // The read uses path(), which returns an empty text for missing nodes, so the cast on
        // get() only runs when the node exists.
        if (!TextUtils.isEmpty(info.tagColor) && backgroundColor.contains("tag_color"))
            ((ObjectNode) rules.get("image_view")).put("background_color", info.tagColor);
        else if (backgroundColor.contains("{"))
            ((ObjectNode) rules.get("image_view")).remove("background_color");

        // Themeable tag font color
        String fontColor = rules.path("tag").path("font_color").asText();
        // Same placeholder rule as the background colour, here for the tag's font colour taken
        // from tagFontColor.
        if (!TextUtils.isEmpty(info.tagFontColor) && fontColor.contains("tag_font_color"))
            ((ObjectNode) rules.get("tag")).put("font_color", info.tagFontColor);
        else if (fontColor.contains("{"))
            ((ObjectNode) rules.get("tag")).remove("font_color");

        // The secondary datetime may be hidden
        String dateHidden = rules.path("datetime").path("_secondary").path("hidden").asText();
        // A non-null endDateHidden replaces an "end_date_hidden" placeholder under
        // datetime._secondary. Otherwise an unresolved "{" value is removed, after checking that
        // both parent nodes exist.
        if (info.endDateHidden != null && dateHidden.contains("end_date_hidden"))
            ((ObjectNode) rules.get("datetime").get("_secondary")).put("hidden", info.endDateHidden);
        else if (dateHidden.contains("{") && rules.get("datetime") != null && rules.get("datetime").get("_secondary") != null)
            ((ObjectNode) rules.get("datetime").get("_secondary")).remove("hidden");

        // Resolving themes for the individual elements
        if (viewHolder.startView != null)
            Themer.applyText("datetime", viewHolder.startView, rules, null);

        // The end view is themed from the secondary sub-tree of the datetime rules. If "datetime"
        // is missing, get() returns null and the call throws; the catch only logs a warning, so
        // the remaining views are still themed.
        if (viewHolder.endView != null) {
            try {
                // The sub-node key comes from the Secondary selector's suffix, the same
                // "_secondary" branch whose hidden flag was resolved above.
                JsonNode secondaryRules = rules.get("datetime").path(Themer.SpecificThemeSelector.Secondary.suffix);
                Themer.applyText("datetime", viewHolder.endView, secondaryRules, null);
            } catch (Exception ex) {
                AppLogger.warn(Session2RowRenderer.class.getSimpleName(), "unable to apply secondary on datetime");
            }
        }

        if (viewHolder.tagView != null)
            Themer.applyText("tag", viewHolder.tagView, rules, null);

        if (viewHolder.sideBarView != null)
            Themer.applyView("image_view", viewHolder.sideBarView, rules, null);

        // The checkmark is themed from a fresh getRowTheme() call rather than from the local rules
        // variable.
        if (viewHolder.checkmarkView != null)
            Themer.applyCheckmark(viewHolder.checkmarkView, getRowTheme());

        // The number view uses the tag theme
        if (viewHolder.numberView != null)
            Themer.applyText("tag", viewHolder.numberView, rules, null);

        // The expander icon is themed from the "title" rules through applyImageView, so it follows
        // the title styling.
        if (viewHolder.expanderView != null)
            Themer.applyImageView("title", viewHolder.expanderView, rules);

        if (viewHolder.separatorView != null)
            Themer.applyView("separator", viewHolder.separatorView, rules, null);
    }

    /**
     * The verification block runs before any view is filled. The whole body sits in one try, so
     * any Throwable, including checked ones rethrown from reflected calls, leaves through
     * sneakyThrow without a throws clause.
     */
    @Override
    public final void setupRow(SessionViewHolder baseViewHolder, Session2RowInfo rowInfo) {
        try {
            // Integrity check: refreshes a cached verification result and crashes when its values differ
            integrityCheck: {
                Object[] checkResult;
                // Exiting resultReady means checkResult holds a usable result, either read from
                // storage or newly computed, and control goes on to the comparison.
                resultReady: {
                    // Leaving cachedResult through a break means the stored result cannot be
                    // reused, and the recompute path after this block runs.
                    cachedResult: {
                        try {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // The class lookup takes three numbers, each a fixed constant shifted
                            // by a framework value. Here the first is 176 plus the sign (−1, 0 or
                            // 1) of the global action key timeout.
                            int classId = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 176;
                            int classGroup = 32 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class stateClass = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classId, classGroup,
                                    (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 14853));
                            byte lengthSeed = (byte) (FIELD_NAME_KEY[14] + 1);
                            byte offsetSeed = (byte) FIELD_NAME_KEY[14];
                            // Reads the stored timestamp, a static long, from the class returned
                            // above. The field name is rebuilt by decodeFieldName from two entries
                            // of FIELD_NAME_KEY.
                            long lastCheckTime = stateClass.getField(decodeFieldName(lengthSeed, offsetSeed, (byte) (offsetSeed + 1))).getLong(null);
                            // A timestamp of −1 means nothing has been stored yet, so the result
                            // has to be computed.
                            if (lastCheckTime == -1L) {
                                break cachedResult;
                            }
                            // The stored result stays valid for 1891 clock units. For example, a
                            // stored 10000 gives an expiry of 11891: a clock reading of 12000
                            // forces a recompute, while 11000 reuses the stored result.
                            long checkExpiry = lastCheckTime + 1891L;
                            char[] clockClassChars = {};
                            char[] clockClassKey = {};
                            char[] clockClassState = {};
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char clockClassXor = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            int clockClassOffset = ViewConfiguration.getKeyRepeatDelay() >> 16;
                            Object[] clockClassName = new Object[1];
                            decodeChars(clockClassChars, clockClassKey, clockClassState, clockClassXor, clockClassOffset, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            char[] clockMethodChars = {};
                            char[] clockMethodKey = {};
                            char[] clockMethodState = {};
                            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            char clockMethodXor = (char) (18310
                                    - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1));
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int clockMethodOffset = -1492563940 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            Object[] clockMethodName = new Object[1];
                            decodeChars(clockMethodChars, clockMethodKey, clockMethodState, clockMethodXor, clockMethodOffset, clockMethodName);
                            // The clock is read through a no-argument static method on a class.
                            // Both names are built by decodeChars, and the method's return value
                            // is unboxed from Long.
                            if (checkExpiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break cachedResult;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the timestamp or the clock becomes a
                            // RuntimeException with no message and no cause.
                            throw new RuntimeException();
                        }
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int classId = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 176;
                        int classGroup = (KeyEvent.getMaxKeyCode() >> 16) + 32;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class resultHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(classId, classGroup,
                                (char) (14853 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)));
                        byte[] fieldKey = FIELD_NAME_KEY;
                        // Fetches the stored Object[] result. The field name uses the same seeds
                        // as the store on the recompute path, so this reads back what that path
                        // wrote.
                        checkResult = (Object[]) resultHolder.getField(decodeFieldName((byte) -fieldKey[14], (byte) fieldKey[31], (byte) -fieldKey[14])).get(null);
                        break resultReady;
                    }
                    char[] contextClassChars = {};
                    char[] contextClassKey = {};
                    char[] contextClassState = {};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char contextClassXor = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                            + 59356);
                    int contextClassOffset = View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] contextClassName = new Object[1];
                    decodeChars(contextClassChars, contextClassKey, contextClassState, contextClassXor, contextClassOffset, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    char[] contextMethodChars = {};
                    char[] contextMethodKey = {};
                    char[] contextMethodState = {};
                    char contextMethodXor = (char) (41965 - (android.os.Process.myTid() >> 22));
                    int contextMethodOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    Object[] contextMethodName = new Object[1];
                    decodeChars(contextMethodChars, contextMethodKey, contextMethodState, contextMethodXor, contextMethodOffset, contextMethodName);
                    // The Context comes from a static no-argument method found by name. Passing a
                    // null argument array is accepted by Method.invoke for zero parameters.
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the whole check is skipped, including the comparison, and
                    // the row is filled normally.
                    if (context == null) {
                        break integrityCheck;
                    }
                    int checkValue;
                    try {
                        // This renderer is the only argument to the first reflected call, and its
                        // Integer result is unboxed into checkValue.
                        Object[] checkArgs = {this};
                        byte nameSeed = (byte) memberNameKey[25];
                        byte valueSeed = (byte) memberNameKey[32];
                        Object[] checkClassName = new Object[1];
                        decodeName(nameSeed, (byte) nameSeed, valueSeed, checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte methodOffsetSeed = (byte) memberNameKey[31];
                        byte methodLengthSeed = (byte) memberNameKey[25];
                        Object[] checkMethodName = new Object[1];
                        decodeName(methodOffsetSeed, methodLengthSeed, (byte) (methodLengthSeed | 8), checkMethodName);
                        checkValue = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException. Rethrowing the cause passes on the target's
                        // own error, and the wrapper is thrown only when no cause is set.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are (context, checkValue, 4). The matching parameter types are
                        // built below as the decoded context type, int and int, and getMethod
                        // needs them in that order.
                        Object[] verifyArgs = new Object[3];
                        verifyArgs[2] = 4;
                        verifyArgs[1] = checkValue;
                        verifyArgs[0] = context;
                        byte classLengthSeed = (byte) -CLASS_NAME_KEY[38];
                        byte classSeed = (byte) CLASS_NAME_KEY[33];
                        Class<?> verifierClass = Class.forName(decodeBytes(classLengthSeed, classSeed, (byte) classSeed));
                        byte methodLengthSeed = (byte) CLASS_NAME_KEY[33];
                        byte methodSeed = (byte) -CLASS_NAME_KEY[38];
                        String verifyMethodName = decodeBytes(methodLengthSeed, methodSeed, (byte) methodSeed);
                        Class[] verifyParams = new Class[3];
                        byte typeOffsetSeed = (byte) (MEMBER_NAME_KEY_SEED & 0x75);
                        byte typeLengthSeed = (byte) memberNameKey[7];
                        byte typeValueSeed = (byte) memberNameKey[25];
                        Object[] contextTypeName = new Object[1];
                        decodeName(typeOffsetSeed, typeLengthSeed, typeValueSeed, contextTypeName);
                        verifyParams[0] = Class.forName((String) contextTypeName[0]);
                        verifyParams[1] = int.class;
                        verifyParams[2] = int.class;
                        // The verifier returns an Object[] whose first two entries are read as int
                        // arrays at the comparison below.
                        checkResult = (Object[]) verifierClass.getMethod(verifyMethodName, verifyParams).invoke(null, verifyArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class resultHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(177 - Color.red(0),
                            View.MeasureSpec.getSize(0) + 32,
                            (char) (14853 - (ViewConfiguration.getWindowTouchSlop() >> 8)));
                    byte[] fieldKey = FIELD_NAME_KEY;
                    // Stores the new result in the same static field that the reuse path reads, so
                    // later calls inside the expiry window skip the recompute.
                    resultHolder.getField(decodeFieldName((byte) -fieldKey[14], (byte) fieldKey[31], (byte) -fieldKey[14])).set(null, checkResult);
                    long checkTime;
                    try {
                        char[] clockClassChars = {};
                        char[] clockClassKey = {};
                        char[] clockClassState = {};
                        char clockClassXor = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int clockClassOffset = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockClassChars, clockClassKey, clockClassState, clockClassXor, clockClassOffset, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] clockMethodChars = {};
                        char[] clockMethodKey = {};
                        char[] clockMethodState = {};
                        char clockMethodXor = (char) (Color.rgb(0, 0, 0) + 16795525);
                        int clockMethodOffset = -1492563941 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        Object[] clockMethodName = new Object[1];
                        decodeChars(clockMethodChars, clockMethodKey, clockMethodState, clockMethodXor, clockMethodOffset, clockMethodName);
                        // The clock is read again, after the result is stored. The timestamp saved
                        // below therefore marks when this result was computed.
                        checkTime = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedCheckTime = checkTime;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class timeHolder = (Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((globalActionKeyTimeout < 0L
                            ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 176, 32 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (14853 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)));
                    byte[] timeFieldKey = FIELD_NAME_KEY;
                    byte lengthSeed = (byte) (timeFieldKey[14] + 1);
                    byte offsetSeed = (byte) timeFieldKey[14];
                    // Stores the timestamp in the field read at the start of the check. The name
                    // is rebuilt from the same FIELD_NAME_KEY seeds, so the next call compares
                    // against it.
                    timeHolder.getField(decodeFieldName(lengthSeed, offsetSeed, (byte) (offsetSeed + 1))).set(null, boxedCheckTime);
                }
                // Only the first element of each int array is compared: index 1 holds the expected
                // value, index 0 the actual one.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        // Each report call gets the whole result array as its single Object[]
                        // argument. Its return value is collected in the list.
                        Object[] reportArgs = {checkResult};
                        int reportClassId = 1447 - KeyEvent.normalizeMetaState(0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        firstReport = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(reportClassId,
                                26 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (char) (android.os.Process.getGidForName("") + 1)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {checkResult};
                        int reportClassId = 1447 - Color.red(0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        secondReport = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(reportClassId,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 24,
                                (char) TextUtils.indexOf("", "", 0))).getMethod("IconCompatParcelizer", Object[].class)
                                .invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    // The product of two consecutive ints is always even, so (actual − 1) * actual
                    // % 2 is 0. For example, actual = 3 gives 2 * 3 % 2 = 0, and the division
                    // throws ArithmeticException before the Toast is created.
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }

            SessionViewHolder viewHolder = baseViewHolder;
            Session2RowInfo session2Info = rowInfo;

            // Runs only after the check passes. The base class fills the shared views first, and
            // the title's line count read just below is checked after that.
            super.setupRow(viewHolder, session2Info);

            String start = session2Info.start;
            String end = session2Info.end;
            String tag = session2Info.tag;
            String hours = session2Info.hours;

            // Allow two subtitle lines when the title fits on one line
            if (viewHolder.title != null && viewHolder.subtitle != null && viewHolder.title.getLineCount() == 1)
                viewHolder.subtitle.setMaxLines(2);
            else if (viewHolder.subtitle != null)
                viewHolder.subtitle.setMaxLines(1);

            // Populating TextView elements
            if (viewHolder.startView != null) {
                // A view that is already GONE stays GONE even when the row has text: nothing in
                // this method makes it visible again. Only an empty value or a GONE state leads to
                // the hide branch.
                if (!TextUtils.isEmpty(start) && viewHolder.startView.getVisibility() != View.GONE) {
                    viewHolder.startView.setText(start);
                    viewHolder.startView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.startView.setVisibility(View.GONE);
                }
            }
            if (viewHolder.endView != null) {
                if (!TextUtils.isEmpty(end) && viewHolder.endView.getVisibility() != View.GONE) {
                    viewHolder.endView.setText(end);
                    viewHolder.endView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.endView.setVisibility(View.GONE);
                }
            }
            if (viewHolder.tagView != null) {
                if (!TextUtils.isEmpty(tag) && viewHolder.tagView.getVisibility() != View.GONE) {
                    viewHolder.tagView.setText(tag);
                    viewHolder.tagView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tagView.setVisibility(View.GONE);
                }
            }

            // A non-empty tag takes the place of the hours block. The tag is moved under the
            // title, and the subtitle is placed to the right of the tag.
            if (!TextUtils.isEmpty(tag)) {
                // Hide hours if there is a tag
                if (viewHolder.hoursLayout != null)
                    viewHolder.hoursLayout.setVisibility(View.GONE);

                // Aligning tag position
                if (viewHolder.tagView != null) {
                    // The cast requires the tag's parent to be a RelativeLayout; any other parent
                    // throws ClassCastException. addRule adds to the rules already on these
                    // params, and nothing here removes them.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.tagView.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, com.reckitt.eventapp.R.id.title);
                    viewHolder.tagView.setLayoutParams(params);

                    if (viewHolder.subtitle != null) {
                        RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams) viewHolder.subtitle.getLayoutParams();
                        subtitleParams.addRule(RelativeLayout.RIGHT_OF, com.reckitt.eventapp.R.id.tag);
                        viewHolder.subtitle.setLayoutParams(subtitleParams);
                    }
                }
            }

            // Show the checkmark only when hours are set
            if (!TextUtils.isEmpty(hours)) {
                // The checkmark depends only on whether hours is empty, not on the tag.
                if (viewHolder.checkmarkView != null)
                    viewHolder.checkmarkView.setVisibility(View.VISIBLE);
            } else {
                if (viewHolder.checkmarkView != null)
                    viewHolder.checkmarkView.setVisibility(View.GONE);
            }
            // The expander is shown for every row whose layout contains it.
            if (viewHolder.expanderView != null)
                viewHolder.expanderView.setVisibility(View.VISIBLE);
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; writing it as a throw lets the compiler treat this path
            // as ending.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * findViewById returns null for any id the inflated layout lacks. That is why every view used
     * in applyStyle and setupRow is null-checked before use.
     */
    @Override
    public final SessionViewHolder createViewHolder(View view) {
        SessionViewHolder viewHolder = new SessionViewHolder(view);

        viewHolder.title = (TextView) view.findViewById(com.reckitt.eventapp.R.id.title);
        viewHolder.subtitle = (TextView) view.findViewById(com.reckitt.eventapp.R.id.subtitle);
        viewHolder.image = (ImageView) view.findViewById(com.reckitt.eventapp.R.id.image);
        viewHolder.badge = (TextView) view.findViewById(com.reckitt.eventapp.R.id.badge);
        viewHolder.startView = (TextView) view.findViewById(com.reckitt.eventapp.R.id.start);
        viewHolder.endView = (TextView) view.findViewById(com.reckitt.eventapp.R.id.end);
        viewHolder.tagView = (TextView) view.findViewById(com.reckitt.eventapp.R.id.tag);
        viewHolder.hoursLayout = (LinearLayout) view.findViewById(com.reckitt.eventapp.R.id.layout_hours);
        viewHolder.checkmarkView = (ImageView) view.findViewById(com.reckitt.eventapp.R.id.checkmark);
        viewHolder.expanderView = (ImageView) view.findViewById(com.reckitt.eventapp.R.id.expander);
        viewHolder.numberView = (TextView) view.findViewById(com.reckitt.eventapp.R.id.number);
        viewHolder.separatorView = view.findViewById(com.reckitt.eventapp.R.id.separator);
        viewHolder.sideBarView = view.findViewById(com.reckitt.eventapp.R.id.side_bar);

        return viewHolder;
    }

    // Decodes an obfuscated string from char tables
    private static void decodeChars(char[] encoded, char[] keyTemplate, char[] stateTemplate, char keyXor, int stateOffset, Object[] result) {
        // The key and state templates are cloned, so the shared template arrays stay unchanged
        // between calls. The decoded string is returned through result[0].
        Worker worker = new Worker();
        char[] key = (char[]) keyTemplate.clone();
        char[] state = (char[]) stateTemplate.clone();
        // Only key[0] and state[2] are seeded from the arguments. The loop then spreads these
        // changes into the other slots.
        key[0] = (char) (key[0] ^ keyXor);
        state[2] = (char) (state[2] + ((char) stateOffset));
        char[] decoded = new char[encoded.length];
        worker.RemoteActionCompatParcelizer = 0;
        while (worker.RemoteActionCompatParcelizer < encoded.length) {
            // The four slots rotate with the index: i = 0 reads state[2] and writes slot 3, i = 1
            // reads state[3] and writes slot 0, and so on modulo 4.
            int next = (worker.RemoteActionCompatParcelizer + 2) % 4;
            int target = (worker.RemoteActionCompatParcelizer + 3) % 4;
            // Each new key value is the current key slot times 32718, plus the state slot, reduced
            // modulo 65535. The integer quotient of the same kind of sum is carried into state.
            worker.write = (char) (((key[worker.RemoteActionCompatParcelizer % 4] * 32718) + state[next]) % 65535);
            state[target] = (char) (((key[target] * 32718) + state[next]) / 65535);
            key[target] = worker.write;
            // The output char is the updated key slot XORed with the encoded char and the three
            // mask values, truncated to 16 bits.
            decoded[worker.RemoteActionCompatParcelizer] = (char) (int) (key[target] ^ encoded[worker.RemoteActionCompatParcelizer]
                    ^ (longMask ^ 0xd5365c5d8dfebde1L)
                    ^ (int) (intMask ^ 0xd5365c5d8dfebde1L)
                    ^ (char) (int) (charMask ^ 0xd5365c5d8dfebde1L));
            worker.RemoteActionCompatParcelizer++;
        }
        result[0] = new String(decoded);
    }

    // Decodes an obfuscated field name
    private static String decodeFieldName(short lengthSeed, byte offsetSeed, int valueSeed) {
        // Output length is 28 − 8 × lengthSeed and the first byte is 82 − 9 × valueSeed. For
        // example, lengthSeed 1 gives 20 bytes, and a lengthSeed of 4 gives −4, which throws
        // NegativeArraySizeException.
        byte[] key = FIELD_NAME_KEY;
        int value = 82 - (valueSeed * 9);
        int length = 28 - (lengthSeed * 8);
        int index = offsetSeed + 4;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (key == null) {
            value = index + last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // Each byte keeps only the low 8 bits of the running value. The first step adds
            // key[offsetSeed + 5], because index is incremented before it is used.
            decoded[position] = (byte) value;
            index++;
            if (position == last) {
                // The String(byte[], int) constructor with a high byte of 0 maps each byte to a
                // char from 0 to 255, with no charset involved.
                return new String(decoded, 0);
            }
            position++;
            value += key[index];
        }
    }

    // Decodes an obfuscated class or method name
    private static String decodeBytes(short lengthSeed, int valueSeed, byte offsetSeed) {
        // Length is 31 − 7 × lengthSeed and the start value is 99 − 34 × valueSeed. Steps are read
        // from CLASS_NAME_KEY starting at 23 × offsetSeed + 4, so offsetSeed 0 starts at index 4.
        int value = 99 - (valueSeed * 34);
        int length = 31 - (lengthSeed * 7);
        int index = (offsetSeed * 23) + 4;
        byte[] key = CLASS_NAME_KEY;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int position;
        if (key == null) {
            position = 0;
            index++;
            value = last + value;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (position == last) {
                return new String(decoded, 0);
            }
            position++;
            // The index moves one byte per output byte after the first, so a name of n bytes reads
            // n − 1 entries of CLASS_NAME_KEY.
            byte step = key[index];
            index++;
            value += step;
        }
    }

    // Decodes an obfuscated class or method name into result[0]
    private static void decodeName(int offsetSeed, short lengthSeed, short valueSeed, Object[] result) {
        // Steps are read from memberNameKey starting at 41 − offsetSeed. Length is 16 + 7 ×
        // lengthSeed, so lengthSeed 0 gives 16 bytes.
        int index = 41 - offsetSeed;
        int length = (lengthSeed * 7) + 16;
        byte[] key = memberNameKey;
        // The first byte is valueSeed + 97. Each later byte adds the next key entry minus 4: a key
        // step of 6 raises the value by 2.
        int value = valueSeed + 97;
        byte[] decoded = new byte[length];
        int position;
        if (key == null) {
            index++;
            position = 0;
            value = value + length - 4;
        } else {
            position = 0;
        }
        while (true) {
            decoded[position] = (byte) value;
            if (++position == length) {
                result[0] = new String(decoded, 0);
                return;
            }
            byte step = key[index];
            index++;
            value = value + step - 4;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
     * checked Throwable. The cast is unchecked and erased, so the original object is thrown
     * unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the row-specific views found by createViewHolder. Each field is null when the layout
     * lacks that id.
     */
    public static final class SessionViewHolder extends SessionRowRenderer.ViewHolder {

        public TextView startView;
        public TextView endView;
        public TextView tagView;
        public ImageView checkmarkView;
        public ImageView expanderView;
        public TextView numberView;
        /**
         * Hidden by setupRow whenever the row has a tag.
         */
        public LinearLayout hoursLayout;
        /**
         * Receives the "image_view" theme, whose background colour can be replaced by the row's
         * tag colour.
         */
        public View sideBarView;
        public View separatorView;

        /**
         * The row's root view goes to the base holder; this subclass only adds fields.
         */
        public SessionViewHolder(View view) {
            super(view);
        }
    }
}
