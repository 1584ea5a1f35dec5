/*
 * Shows the agenda filter categories passed in the fragment arguments as editable controls and
 * hands the edited selection back to the previous navigation screen. onCreate first runs a chain
 * of reflective check stages, each reusing or rebuilding a cached pair of ints and comparing them,
 * and only then calls super.onCreate. onCreateView copies the categories into filterCategories and
 * builds rows from them: a switch per option for list-mode categories and a wrapping tag per
 * option for tag-mode ones. Every toggle writes the option's selected flag and recomputes
 * clear-all visibility. Clear all and apply both write filterCategories into the previous back
 * stack entry's saved state, apply also pops this screen, and analytics events are sent for clear,
 * apply and stop.
 */
package com.prirero.android.fragments.agenda;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.NullNode;
import com.google.android.flexbox.FlexboxLayout;
import com.reckitt.eventapp.R;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.utils.analytics.events.AgendaFiltersClearEvent;
import com.prirero.android.utils.analytics.events.AgendaFiltersCloseEvent;
import o.AnalyticsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

import common.AppServices;
import common.ClassResolver;
import common.Condition;
import common.DecodeCursor;
import common.DecodeState;
import common.ErrorLogger;
import common.FilteringIterator;
import common.FlatMappingIterator;
import o.HeightAnimator;
import common.IntegrityReport;
import o.IteratorList;
import o.MappingIterator;
import o.ValueMapper;
import common.TagOptionView;

/**
 * Reads its input from arguments and returns results through the previous back stack entry via
 * NavHostFragment.findNavController, so it has to be shown inside a navigation host for apply and
 * clear all to work.
 */
public class AgendaFiltersFragment extends CoreFragment {
    /**
     * Argument key for the serialized ArrayList of FilterCategory; updateAgendaFilters reuses the
     * same string as the saved-state key when handing the edited list back.
     */
    public static final String FILTERS_CATEGORY_ARG = "FiltersCategory";
    /**
     * Argument key for the list id; every analytics method returns early when no value is stored
     * under it.
     */
    public static final String FILTERS_LIST_ID_ARG = "FiltersListId";
    /**
     * Translation keys passed to AppServices.translations().translate for the screen title, both
     * footer controls and the show-all label of tag rows.
     */
    private static final String I18N_FILTER_TITLE = "agenda_nav.filters.title";
    private static final String I18N_FILTER_CLEAR_ALL = "agenda_nav.filters.clear_all";
    private static final String I18N_FILTER_APPLY = "agenda_nav.filters.apply_filters";
    private static final String I18N_FILTER_SHOW_ALL = "agenda_nav.filters.show_all";

    /**
     * Byte tables and int seeds read by decodeName, decodeLookupName and decodeHelperName. Call
     * sites combine the seeds with masks or offsets, for example memberNameSeed & 0x1ed is 91 &
     * 493 = 73, and memberNameSeed & 0x3c is 91 & 60 = 24.
     */
    public static final byte[] lookupNameBytes = {};
    public static final int lookupNameSeed;
    public static final byte[] memberNameBytes;
    public static final int memberNameSeed;
    private static byte[] helperNameBytes;
    public static final int tableSeed;
    /**
     * charKey, longKey and intKey are mixed into every char decodeChars emits, each XORed with one
     * 64-bit constant; because the result is cast to char, only the low 16 bits of each term
     * affect the output.
     */
    private static char charKey;
    private static long longKey;
    private static int intKey;

    /**
     * Working copies of the categories from the arguments; every toggle, clear and apply acts on
     * these objects, and updateAgendaFilters hands this list back to the previous screen.
     */
    private ArrayList<FilterCategory> filterCategories = new ArrayList<>();
    /**
     * Points at the most recently built row holder; each add method overwrites it, and
     * removeListeners only ever reaches the holder it points at when onDestroy runs.
     */
    private BaseFilterCategoryViewHolder filterCategoryHolder;

    private TextView clearAll;
    private Button applyFiltersButton;
    private LinearLayout layout;
    /**
     * Set by showOrHideClearAll to whether at least one option in filterCategories is selected.
     */
    private boolean isAnyFilterSelected;
    /**
     * Appearance source read while building rows and in styleUIForContrastMode; any appearance
     * other than Default swaps in Foreground1 text and Background3 colors.
     */
    private final ContrastModeHelper contrastModeHelper = AppServices.contrastModeHelper();

    static {
        // Seeds and keys are assigned in the static initializer, so they are in place before any
        // decoder in this class runs.
        lookupNameSeed = 149;
        memberNameBytes = new byte[]{};
        memberNameSeed = 91;
        helperNameBytes = new byte[]{};
        tableSeed = 212;
        charKey = '\uacf9';
        longKey = -3083175338004529695L;
        intKey = -1912685087;
    }

    /**
     * Five stages run in order, each with one pattern: read a long stamp from a static field of a
     * class from ClassResolver.resolve; if the stamp is -1 or too old against a reflectively
     * called clock, rebuild an Object[] and store it plus a new stamp, otherwise read the cached
     * Object[]; then compare the int in slot 0's int[] with the int in slot 1's int[].
     * super.onCreate runs only after the stages.
     */
    @Override
    public void onCreate(Bundle inBundle) {
        // Runtime integrity checks; a mismatch between stored and computed values aborts.
        try {
            // decodeChars produces the clock's class and method names once here, and every stage
            // reuses them. The sign expression maps uptime to -1, 0 or 1, so with a positive
            // uptime the key passed is 1 - 1 = 0.
            char[] timeClassData = {};
            char[] timeClassKeys = {};
            char[] timeClassSeeds = {};
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] timeClassResult;
            decodeChars(timeClassData, timeClassKeys, timeClassSeeds,
                    (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                    -1 - android.os.Process.getGidForName(""), timeClassResult = new Object[1]);
            String timeClassName = (String) timeClassResult[0];
            char[] timeMethodData = {};
            char[] timeMethodKeys = {};
            char[] timeMethodSeeds = {};
            char timeMethodKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 43655);
            int timeMethodOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 1048849161;
            Object[] timeMethodResult = new Object[1];
            decodeChars(timeMethodData, timeMethodKeys, timeMethodSeeds, timeMethodKey, timeMethodOffset, timeMethodResult);
            String timeMethodName = (String) timeMethodResult[0];
            Object[] firstCheck;
            // The labeled blocks give each stage two exits: break firstStale jumps to the rebuild
            // code below the inner block, while break firstLoaded skips the rebuild after the
            // cached array has been read; either way firstCheck is set before the comparison.
            firstLoaded: {
                firstStale: {
                    try {
                        int classIndex = 103 - (ViewConfiguration.getEdgeSlop() >> 16);
                        int classSize = TextUtils.getCapsMode("", 0, 0) + 3;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class holderClass = (Class) ClassResolver.resolve(classIndex, classSize,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1));
                        byte nameSeed = (byte) (memberNameSeed & 0x1ed);
                        byte nameKey = (byte) -memberNameBytes[37];
                        long stamp = holderClass.getField(decodeName(nameSeed, nameKey, (byte) (nameKey >>> 1))).getLong(null);
                        // A stamp of -1 means no rebuild has stored a time yet, so the cached
                        // array cannot be used and the stage rebuilds.
                        if (stamp == -1L) {
                            break firstStale;
                        }
                        // The cache counts as stale once the clock has moved more than 2011 units
                        // past the stored stamp; the later stages use windows of 1950, 2006, 1977
                        // and 1903.
                        if (stamp + 2011L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break firstStale;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while reading the stamp or the clock surfaces as
                        // a RuntimeException without message or cause.
                        throw new RuntimeException();
                    }
                    // Fresh-cache path: read the stored Object[] from the static field named by
                    // decodeName with memberNameSeed + 1, memberNameBytes[19] and 54; the rebuild
                    // path writes under those same name arguments.
                    int classIndex = KeyEvent.keyCodeFromString("") + 103;
                    int classSize = 3 - (android.os.Process.myTid() >> 22);
                    float length = PointF.length(0.0F, 0.0F);
                    firstCheck = (Object[]) ((Class) ClassResolver.resolve(classIndex, classSize,
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                            .getField(decodeName((byte) (memberNameSeed + 1), (byte) memberNameBytes[19], (byte) 54)).get(null);
                    break firstLoaded;
                }
                // Rebuild path: a resolved class is instantiated through its no-argument
                // constructor to supply the input for the check method.
                Object hashSource;
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    hashSource = ((Class) ClassResolver.resolve((packedPositionForChild < 0L ? -1
                            : packedPositionForChild == 0L ? 0 : 1) + 210, 31 - Color.alpha(0),
                            (char) (15544 - Drawable.resolveOpacity(0, 0)))).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // Method.invoke and Constructor.newInstance wrap the callee's exception in
                    // InvocationTargetException, so the cause is rethrown when there is one to
                    // surface the real failure; otherwise the caught throwable itself is rethrown.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] checkArgs = {hashSource};
                    int classIndex = 103 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class holderClass = (Class) ClassResolver.resolve(classIndex,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 2,
                            (char) (ViewConfiguration.getTapTimeout() >> 16));
                    byte nameSeed = (byte) (memberNameSeed & 0x1ed);
                    byte nameKey = (byte) -memberNameBytes[37];
                    // checkValue is the Integer returned by a static method of a resolved class,
                    // called with hashSource as its one argument; that parameter's type is itself
                    // resolved through ClassResolver.
                    checkValue = (Integer) holderClass.getMethod(decodeName(nameSeed, nameKey, (byte) (nameKey >>> 1)),
                            (Class) ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize()
                            >> 24) + 106, TextUtils.lastIndexOf("", '0') + 25, (char) TextUtils.getTrimmedLength("")))
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The rebuilt pair puts 0 in the actual slot and checkValue in the expected slot,
                // so on this path the stage passes only when checkValue is 0.
                firstCheck = new Object[]{new int[1], new int[1]};
                ((int[]) firstCheck[0])[0] = 0;
                ((int[]) firstCheck[1])[0] = checkValue;
                // The array is stored before the stamp; if the clock read below fails, the stamp
                // keeps its old value and the next call rebuilds again instead of reusing a
                // half-written cache.
                int classIndex = Drawable.resolveOpacity(0, 0) + 103;
                int classSize = 3 - KeyEvent.keyCodeFromString("");
                float minVolume = AudioTrack.getMinVolume();
                ((Class) ClassResolver.resolve(classIndex, classSize,
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                        .getField(decodeName((byte) (memberNameSeed + 1), (byte) memberNameBytes[19], (byte) 54)).set(null, firstCheck);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                Class holderClass = (Class) ClassResolver.resolve(103 - KeyEvent.getDeadChar(0, 0),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 3, (char) View.MeasureSpec.getSize(0));
                byte nameSeed = (byte) (memberNameSeed & 0x1ed);
                byte nameKey = (byte) -memberNameBytes[37];
                // Records the rebuild time under the stamp field name read at the top of this
                // stage, restarting its 2011-unit window.
                holderClass.getField(decodeName(nameSeed, nameKey, (byte) (nameKey >>> 1))).set(null, now);
            }
            int firstExpected = ((int[]) firstCheck[1])[0];
            int firstActual = ((int[]) firstCheck[0])[0];
            // Slot 0 holds the actual value and slot 1 the expected one; any difference ends
            // onCreate with a RuntimeException whose message is the actual value, so
            // super.onCreate never runs.
            if (firstActual != firstExpected) {
                // An IntegrityReport is constructed from the actual value, the expected value and
                // the stage constant 4096 before the throw; the second and third stages pass 512
                // and 4.
                new IntegrityReport(firstActual, firstExpected, 4096);
                throw new RuntimeException(String.valueOf(firstActual));
            }
            // Second stage: the same cache scheme on another resolved class, rebuilt through a
            // context-based loader; the secondDone label lets the whole stage be abandoned when no
            // context is available.
            secondDone: {
                Object[] secondCheck;
                secondLoaded: {
                    byte stampKey;
                    secondStale: {
                        try {
                            Class holderClass = (Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0)
                                    + 20 >> 6) + 130, 47 - (ViewConfiguration.getTouchSlop() >> 8),
                                    (char) (18488 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
                            byte nameSeed = (byte) (memberNameSeed + 1);
                            byte nameKey = (byte) memberNameBytes[19];
                            // stampKey is assigned before either break out of secondStale, so the
                            // rebuild path can reuse it when it writes the new stamp.
                            stampKey = (byte) 54;
                            long stamp = holderClass.getField(decodeName(nameSeed, nameKey, stampKey)).getLong(null);
                            if (stamp == -1L) {
                                break secondStale;
                            }
                            if (stamp + 1950L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break secondStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Fresh-cache path for the second stage, reading the array under the same
                        // name arguments the first stage used for its stamp field.
                        Class holderClass = (Class) ClassResolver.resolve(130
                                - (ViewConfiguration.getEdgeSlop() >> 16),
                                47 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (char) (TextUtils.getOffsetAfter("", 0) + 18488));
                        byte nameSeed = (byte) (memberNameSeed & 0x1ed);
                        byte nameKey = (byte) -memberNameBytes[37];
                        secondCheck = (Object[]) holderClass.getField(decodeName(nameSeed, nameKey, (byte) (nameKey >>> 1))).get(null);
                        break secondLoaded;
                    }
                    // Rebuild step one: decodeChars names a class and one of its static
                    // no-argument methods, whose returned Context supplies the loader's first
                    // argument.
                    char[] contextClassData = {};
                    char[] contextClassKeys = {};
                    char[] contextClassSeeds = {};
                    char contextClassKey = (char) (3616 - (android.os.Process.myTid() >> 22));
                    int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassData, contextClassKeys, contextClassSeeds, contextClassKey, packedPositionGroup, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    char[] contextMethodData = {};
                    char[] contextMethodKeys = {};
                    char[] contextMethodSeeds = {};
                    char contextMethodKey = (char) (ImageFormat.getBitsPerPixel(0) + 60760);
                    int blue = Color.blue(0);
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodData, contextMethodKeys, contextMethodSeeds, contextMethodKey, blue, contextMethodResult);
                    // The returned Context is swapped for its application context; a null from the
                    // method stays null and is handled just below.
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the stage cannot rebuild, so control leaves secondDone,
                    // storing nothing and comparing nothing; onCreate goes on to the third stage.
                    if (context == null) {
                        break secondDone;
                    }
                    int objectCode;
                    try {
                        // objectCode is the int returned by a static helper method taking Object,
                        // called with this fragment; decodeHelperName builds the helper class and
                        // method names from helperNameBytes entries 25, 35 and 7.
                        Object[] codeArgs = {this};
                        byte helperClassSeed = (byte) helperNameBytes[25];
                        byte helperClassLength = (byte) helperNameBytes[25];
                        Object[] helperClassResult = new Object[1];
                        decodeHelperName(helperClassSeed, (byte) (helperClassSeed | 0x25), helperClassLength, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte helperMethodSeed = (byte) helperNameBytes[25];
                        byte helperMethodOffset = (byte) helperNameBytes[35];
                        byte helperMethodLength = (byte) helperNameBytes[7];
                        Object[] helperMethodResult = new Object[1];
                        decodeHelperName(helperMethodSeed, helperMethodOffset, helperMethodLength, helperMethodResult);
                        objectCode = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The loader takes (Context, int) and returns the new Object[]; the slots
                        // are filled out of order but match that parameter order.
                        Object[] loadArgs = new Object[2];
                        loadArgs[1] = objectCode;
                        loadArgs[0] = context;
                        int classIndex = TextUtils.lastIndexOf("", '0') + 131;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        secondCheck = (Object[]) ((Class) ClassResolver.resolve(classIndex,
                                48 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) (18488 - Color.blue(0))))
                                .getMethod(decodeName((byte) 46, (byte) (memberNameSeed & 0x3c), (byte) memberNameBytes[8]), Context.class, int.class)
                                .invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The rebuilt array is written first and the stamp second, as in the first
                    // stage, so a failed clock read leaves the cache marked for another rebuild.
                    Class holderClass = (Class) ClassResolver.resolve(Gravity.getAbsoluteGravity(0,
                            0) + 130, 47 - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (18488 - (KeyEvent.getMaxKeyCode() >> 16)));
                    byte nameSeed = (byte) (memberNameSeed & 0x1ed);
                    byte nameKey = (byte) -memberNameBytes[37];
                    holderClass.getField(decodeName(nameSeed, nameKey, (byte) (nameKey >>> 1))).set(null, secondCheck);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The new stamp reuses stampKey from the freshness test so read and write
                    // address one field name.
                    Long now = longValue;
                    ((Class) ClassResolver.resolve(130
                            - (ViewConfiguration.getKeyRepeatTimeout() >> 16), KeyEvent.getDeadChar(0, 0) + 47,
                            (char) (TextUtils.indexOf("", "", 0) + 18488)))
                            .getField(decodeName((byte) (memberNameSeed + 1), (byte) memberNameBytes[19], stampKey)).set(null, now);
                }
                // A mismatch builds an IntegrityReport tagged 512 and throws with the actual value
                // as message.
                int secondExpected = ((int[]) secondCheck[1])[0];
                int secondActual = ((int[]) secondCheck[0])[0];
                if (secondActual != secondExpected) {
                    new IntegrityReport(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }
            // Third stage mirrors the second, including the exit through thirdDone when no context
            // is found, with a 2006-unit window on its stamp.
            thirdDone: {
                Object[] thirdCheck;
                thirdLoaded: {
                    thirdStale: {
                        try {
                            long laterUptimeMillis = SystemClock.uptimeMillis();
                            long stamp = ((Class) ClassResolver.resolve((laterUptimeMillis < 0L ? -1
                                    : laterUptimeMillis == 0L ? 0 : 1) + 129, 47 - View.resolveSize(0, 0),
                                    (char) (18488 - TextUtils.indexOf("", "", 0))))
                                    .getField(decodeName((byte) (memberNameSeed + 5), (byte) -memberNameBytes[14], (byte) memberNameBytes[13])).getLong(null);
                            if (stamp == -1L) {
                                break thirdStale;
                            }
                            if (stamp + 2006L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break thirdStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Fresh-cache path for the third stage; the name arguments 46,
                        // memberNameSeed & 0x3c and memberNameBytes[8] are the ones the rebuild
                        // below writes under.
                        thirdCheck = (Object[]) ((Class) ClassResolver.resolve(TextUtils.indexOf("",
                                '0', 0, 0) + 131, 95 - AndroidCharacter.getMirror('0'),
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 18489)))
                                .getField(decodeName((byte) 46, (byte) (memberNameSeed & 0x3c), (byte) memberNameBytes[8])).get(null);
                        break thirdLoaded;
                    }
                    char[] contextClassData = {};
                    char[] contextClassKeys = {};
                    char[] contextClassSeeds = {};
                    char contextClassKey = (char) (3616 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    int indexOf = TextUtils.indexOf("", "", 0);
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassData, contextClassKeys, contextClassSeeds, contextClassKey, indexOf, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    char[] contextMethodData = {};
                    char[] contextMethodKeys = {};
                    char[] contextMethodSeeds = {};
                    float minVolume = AudioTrack.getMinVolume();
                    char contextMethodKey = (char) (60759 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int contextMethodOffset = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodData, contextMethodKeys, contextMethodSeeds, contextMethodKey, contextMethodOffset, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A null context skips this stage's rebuild and comparison and moves straight
                    // on to the fourth stage.
                    if (context == null) {
                        break thirdDone;
                    }
                    int objectCode;
                    try {
                        Object[] codeArgs = {this};
                        byte helperClassSeed = (byte) helperNameBytes[25];
                        byte helperClassLength = (byte) helperNameBytes[25];
                        Object[] helperClassResult = new Object[1];
                        decodeHelperName(helperClassSeed, (byte) (helperClassSeed | 0x25), helperClassLength, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte helperMethodSeed = (byte) helperNameBytes[25];
                        byte helperMethodOffset = (byte) helperNameBytes[35];
                        byte helperMethodLength = (byte) helperNameBytes[7];
                        Object[] helperMethodResult = new Object[1];
                        decodeHelperName(helperMethodSeed, helperMethodOffset, helperMethodLength, helperMethodResult);
                        objectCode = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] loadArgs = new Object[2];
                        loadArgs[1] = objectCode;
                        loadArgs[0] = context;
                        int classIndex = 130 - TextUtils.getOffsetBefore("", 0);
                        float length = PointF.length(0.0F, 0.0F);
                        Class holderClass = (Class) ClassResolver.resolve(classIndex,
                                47 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) (18488 - TextUtils.getOffsetBefore("", 0)));
                        byte nameSeed = (byte) (memberNameSeed & 0x1ed);
                        byte nameKey = (byte) -memberNameBytes[37];
                        thirdCheck = (Object[]) holderClass.getMethod(decodeName(nameSeed, nameKey, (byte) (nameKey >>> 1)), Context.class, int.class)
                                .invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The rebuilt array is cached under the name the fresh path reads, then the
                    // stamp is refreshed.
                    int classIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 130;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ((Class) ClassResolver.resolve(classIndex,
                            47 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (char) (TextUtils.getOffsetAfter("", 0) + 18488)))
                            .getField(decodeName((byte) 46, (byte) (memberNameSeed & 0x3c), (byte) memberNameBytes[8])).set(null, thirdCheck);
                    long longValue;
                    try {
                        longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    Class holderClass = (Class) ClassResolver.resolve(130
                            - TextUtils.getTrimmedLength(""), 47 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) (18488 - ExpandableListView.getPackedPositionGroup(0L)));
                    byte nameSeed = (byte) (memberNameSeed + 5);
                    byte[] nameBytes = memberNameBytes;
                    // The stamp is written with the same memberNameSeed + 5 and memberNameBytes
                    // entries 14 and 13 used when it was read.
                    holderClass.getField(decodeName(nameSeed, (byte) -nameBytes[14], (byte) nameBytes[13])).set(null, now);
                }
                int thirdExpected = ((int[]) thirdCheck[1])[0];
                int thirdActual = ((int[]) thirdCheck[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntegrityReport(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // Fourth stage: its rebuild needs only the helper's objectCode, not a context, so it
            // has no early exit; stampSeed is declared outside the stale block so the new stamp
            // can be written under the same name.
            Object[] fourthCheck;
            fourthLoaded: {
                byte stampSeed;
                fourthStale: {
                    try {
                        Class holderClass = (Class) ClassResolver.resolve(Drawable.resolveOpacity(0,
                                0) + 130, 47 - (KeyEvent.getMaxKeyCode() >> 16), (char) (Color.green(0) + 18488));
                        stampSeed = (byte) 43;
                        byte stampKey = (byte) memberNameBytes[13];
                        long stamp = holderClass.getField(decodeName(stampSeed, stampKey, (byte) (stampKey | 0x31))).getLong(null);
                        if (stamp == -1L) {
                            break fourthStale;
                        }
                        if (stamp + 1977L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break fourthStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh-cache path for the fourth stage, reading under the name built from
                    // memberNameBytes entries 48 and 17.
                    int classIndex = 130 - View.getDefaultSize(0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class holderClass = (Class) ClassResolver.resolve(classIndex,
                            (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 48,
                            (char) (18488 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)));
                    byte[] nameBytes = memberNameBytes;
                    byte nameSeed = (byte) nameBytes[48];
                    fourthCheck = (Object[]) holderClass.getField(decodeName(nameSeed, (byte) (nameSeed & 0x29), (byte) -nameBytes[17])).get(null);
                    break fourthLoaded;
                }
                int objectCode;
                try {
                    Object[] codeArgs = {this};
                    byte helperClassSeed = (byte) helperNameBytes[25];
                    byte helperClassLength = (byte) helperNameBytes[25];
                    Object[] helperClassResult = new Object[1];
                    decodeHelperName(helperClassSeed, (byte) (helperClassSeed | 0x25), helperClassLength, helperClassResult);
                    Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                    byte helperMethodSeed = (byte) helperNameBytes[25];
                    byte helperMethodOffset = (byte) helperNameBytes[35];
                    byte helperMethodLength = (byte) helperNameBytes[7];
                    Object[] helperMethodResult = new Object[1];
                    decodeHelperName(helperMethodSeed, helperMethodOffset, helperMethodLength, helperMethodResult);
                    objectCode = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, codeArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // This stage's loader takes a single int parameter, the objectCode.
                    Object[] loadArgs = {objectCode};
                    fourthCheck = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 130, 47 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (18488 - TextUtils.indexOf("", "", 0, 0))))
                            .getMethod(decodeName((byte) (memberNameSeed + 5), (byte) -memberNameBytes[14], (byte) memberNameBytes[13]), int.class)
                            .invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holderClass = (Class) ClassResolver.resolve(130
                        - KeyEvent.keyCodeFromString(""), 47 - (android.os.Process.myTid() >> 22),
                        (char) (View.resolveSize(0, 0) + 18488));
                byte[] nameBytes = memberNameBytes;
                byte nameSeed = (byte) nameBytes[48];
                holderClass.getField(decodeName(nameSeed, (byte) (nameSeed & 0x29), (byte) -nameBytes[17])).set(null, fourthCheck);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                // The stamp is written with stampSeed captured in the freshness test and stampKey
                // read again from memberNameBytes[13], so read and write use one field name.
                Class nowHolderClass = (Class) ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0,
                        0) + 130, 47 - View.MeasureSpec.getMode(0),
                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 18488));
                byte stampKey = (byte) memberNameBytes[13];
                nowHolderClass.getField(decodeName(stampSeed, stampKey, (byte) (stampKey | 0x31))).set(null, now);
            }
            // Same comparison as the earlier stages: slot 0 actual against slot 1 expected.
            int fourthExpected = ((int[]) fourthCheck[1])[0];
            int fourthActual = ((int[]) fourthCheck[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthCheck[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }
            // Fifth stage: the loader's class and method names come from decodeLookupName, it
            // passes an extra int argument of 4, and a missing context ends onCreate early instead
            // of skipping ahead.
            Object[] fifthCheck;
            fifthLoaded: {
                byte stampSeed;
                fifthStale: {
                    try {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int classIndex = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 178;
                        int classSize = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 32;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holderClass = (Class) ClassResolver.resolve(classIndex, classSize,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14852));
                        // stampSeed 46 together with memberNameSeed & 0x3c, which is 24, selects
                        // the stamp field name, and the same arguments are used when the new stamp
                        // is written.
                        stampSeed = (byte) 46;
                        long stamp = holderClass.getField(decodeName(stampSeed, (byte) (memberNameSeed & 0x3c), (byte) memberNameBytes[8])).getLong(null);
                        if (stamp == -1L) {
                            break fifthStale;
                        }
                        if (stamp + 1903L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break fifthStale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classIndex = 177 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int classSize = 32 - TextUtils.getTrimmedLength("");
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class holderClass = (Class) ClassResolver.resolve(classIndex, classSize,
                            (char) (14853
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)));
                    byte nameSeed = (byte) (memberNameSeed & 0x1ed);
                    byte nameKey = (byte) -memberNameBytes[37];
                    fifthCheck = (Object[]) holderClass.getField(decodeName(nameSeed, nameKey, (byte) (nameKey >>> 1))).get(null);
                    break fifthLoaded;
                }
                char[] contextClassData = {};
                char[] contextClassKeys = {};
                char[] contextClassSeeds = {};
                char contextClassKey = (char) (View.resolveSizeAndState(0, 0, 0) + 3616);
                int green = Color.green(0);
                Object[] contextClassResult = new Object[1];
                decodeChars(contextClassData, contextClassKeys, contextClassSeeds, contextClassKey, green, contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                char[] contextMethodData = {};
                char[] contextMethodKeys = {};
                char[] contextMethodSeeds = {};
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char contextMethodKey = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 60758);
                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                Object[] contextMethodResult = new Object[1];
                decodeChars(contextMethodData, contextMethodKeys, contextMethodSeeds, contextMethodKey, combineMeasuredStates, contextMethodResult);
                Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context the fifth stage is abandoned but creation still completes:
                // super.onCreate runs, hasToolbar is set and onCreate returns without comparing.
                if (context == null) {
                    super.onCreate(inBundle);
                    hasToolbar = true;
                    return;
                }
                int objectCode;
                try {
                    Object[] codeArgs = {this};
                    byte helperClassSeed = (byte) helperNameBytes[25];
                    byte helperClassLength = (byte) helperNameBytes[25];
                    Object[] helperClassResult = new Object[1];
                    decodeHelperName(helperClassSeed, (byte) (helperClassSeed | 0x25), helperClassLength, helperClassResult);
                    Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                    byte helperMethodSeed = (byte) helperNameBytes[25];
                    byte helperMethodOffset = (byte) helperNameBytes[35];
                    byte helperMethodLength = (byte) helperNameBytes[7];
                    Object[] helperMethodResult = new Object[1];
                    decodeHelperName(helperMethodSeed, helperMethodOffset, helperMethodLength, helperMethodResult);
                    objectCode = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, codeArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments follow the three-parameter signature built below: the
                    // application context, the helper's objectCode and the constant 4.
                    Object[] loadArgs = new Object[3];
                    loadArgs[2] = 4;
                    loadArgs[1] = objectCode;
                    loadArgs[0] = context;
                    byte lookupSeed = (byte) 0;
                    byte lookupKey = (byte) lookupSeed;
                    // With lookupSeed 0, decodeLookupName builds a 19-byte class name, since size
                    // = 19 - 0 * 15, and its table reads start at index 7, because 6 - 0 * 3 is
                    // incremented before the first read.
                    Class<?> loaderClass = Class.forName(decodeLookupName(lookupSeed, lookupKey, (byte) (lookupKey + 1)));
                    byte methodSeed = (byte) (lookupNameSeed & 3);
                    byte methodKey = (byte) methodSeed;
                    // lookupNameSeed & 3 is 149 & 3 = 1, so the method name is 19 - 15 = 4 bytes
                    // long and its table reads start at index 6 - 3 + 1 = 4.
                    String loaderMethodName = decodeLookupName(methodSeed, methodKey, (byte) (methodKey - 1));
                    // The first parameter type is named by decodeHelperName from helperNameBytes
                    // entries 7, 25 and 32; the other two are int, matching the context, code and
                    // 4 passed in.
                    Class[] parameterTypes = new Class[3];
                    byte paramSeed = (byte) helperNameBytes[7];
                    byte paramOffset = (byte) helperNameBytes[25];
                    byte paramLength = (byte) helperNameBytes[32];
                    Object[] paramClassResult = new Object[1];
                    decodeHelperName(paramSeed, paramOffset, paramLength, paramClassResult);
                    parameterTypes[0] = Class.forName((String) paramClassResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthCheck = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes).invoke(null, loadArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The rebuilt array is stored before the stamp, keeping the same order as the
                // other stages.
                Class holderClass = (Class) ClassResolver.resolve(177
                        - TextUtils.getCapsMode("", 0, 0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32,
                        (char) (14853 - View.MeasureSpec.getMode(0)));
                byte nameSeed = (byte) (memberNameSeed & 0x1ed);
                byte nameKey = (byte) -memberNameBytes[37];
                holderClass.getField(decodeName(nameSeed, nameKey, (byte) (nameKey >>> 1))).set(null, fifthCheck);
                long longValue;
                try {
                    longValue = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long now = longValue;
                int classIndex = 177 - KeyEvent.normalizeMetaState(0);
                int classSize = KeyEvent.normalizeMetaState(0) + 32;
                float length = PointF.length(0.0F, 0.0F);
                ((Class) ClassResolver.resolve(classIndex, classSize,
                        (char) (14853 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))))
                        .getField(decodeName(stampSeed, (byte) (memberNameSeed & 0x3c), (byte) memberNameBytes[8])).set(null, now);
            }
            // Slot 0 actual against slot 1 expected for the fifth stage's pair.
            int fifthExpected = ((int[]) fifthCheck[1])[0];
            int fifthActual = ((int[]) fifthCheck[0])[0];
            if (fifthActual != fifthExpected) {
                // On a mismatch, static methods named RemoteActionCompatParcelizer and
                // IconCompatParcelizer on two resolved classes each receive the fifth-stage array,
                // their results go into a local list, and then onCreate ends with a
                // RuntimeException carrying the actual value.
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {fifthCheck};
                    int classIndex = TextUtils.indexOf("", "", 0, 0) + 1447;
                    float minVolume = AudioTrack.getMinVolume();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    firstReport = ((Class) ClassResolver.resolve(classIndex,
                            25 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))))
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
                    Object[] reportArgs = {fifthCheck};
                    float maxVolume = AudioTrack.getMaxVolume();
                    secondReport = ((Class) ClassResolver.resolve(1448
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            24 - TextUtils.indexOf("", '0', 0, 0), (char) Color.blue(0)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondReport);
                throw new RuntimeException(String.valueOf(fifthActual));
            }
            // Reached once every stage has passed or been skipped; the base creation and the
            // inherited hasToolbar flag come last, so no fragment setup runs before the checks.
            super.onCreate(inBundle);
            hasToolbar = true;
        } catch (Throwable undeclared) {
            // Any Throwable from the stages, checked or not, is rethrown unchanged through
            // sneakyThrow, so onCreate keeps the signature it overrides.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the view in a fixed order: inflate and find the filtersList container, bind the
     * footer controls, attach their handlers, fill the container, then set clear-all visibility.
     * initFilters must follow the container lookup because every add method appends to layout, and
     * showOrHideClearAll must follow initFilters because it reads filterCategories.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppServices.checkpoint();
        View view = (ViewGroup) inflateFragmentView(inflater, container, 2131623968);
        layout = view.findViewById(R.id.filtersList);
        initViews(view);
        initListeners();
        initFilters();
        showOrHideClearAll();
        AppServices.checkpoint();
        return view;
    }

    /**
     * Title and contrast styling are done here rather than in onCreateView because
     * styleUIForContrastMode calls getView(), which only returns the view after onCreateView has
     * returned.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(AppServices.translations().translate(I18N_FILTER_TITLE));
        styleUIForContrastMode();
    }

    /**
     * Binds the clear-all text and apply button and localizes both; the button's background tint
     * is the theme primary color as a one-state ColorStateList.
     */
    private void initViews(View view) {
        clearAll = view.findViewById(R.id.agenda_filters_clear_all);
        clearAll.setText(AppServices.translations().translate(I18N_FILTER_CLEAR_ALL));
        applyFiltersButton = view.findViewById(R.id.agenda_filters_apply);
        applyFiltersButton.setText(AppServices.translations().translate(I18N_FILTER_APPLY));
        applyFiltersButton.setBackgroundTintList(ColorStateList.valueOf(Themer.primaryColor()));
    }

    /**
     * Clear all resets every option and control, pushes the cleared list to the previous screen,
     * hides itself and logs; apply pushes the current list, pops this screen and logs the
     * selection. Clear all hides itself directly because clearing always leaves nothing selected.
     */
    private void initListeners() {
        clearAll.setOnClickListener(v -> {
            clearAll();
            updateAgendaFilters();
            hideClearAllButton();
            trackClearFilters();
        });
        applyFiltersButton.setOnClickListener(v -> {
            updateAgendaFilters();
            closeFragment();
            trackApplyFilters();
        });
    }

    /**
     * Reports an apply as an AgendaFiltersCloseEvent with flag true and a JSON list of (label,
     * value) pairs for the selected options of every category. Nothing is sent without a list id
     * argument, when AnalyticsManager.isValid rejects the event, or under do-not-track; a JSON
     * failure is logged and the event dropped.
     */
    private void trackApplyFilters(){
        if(getArguments() == null || getArguments().getSerializable(FILTERS_LIST_ID_ARG) == null){
            return;
        }
        ObjectWriter OBJECT_WRITER = new ObjectMapper().writer().withDefaultPrettyPrinter();
        try {
            // Collect label/value pairs of all selected options across categories
            IteratorList categories = IteratorList.of(filterCategories);
            // The three wrappers are given, in order, a category-to-options mapper, the isSelected
            // test and a mapper to Pair(label, value); the while loop below is what drains them.
            ValueMapper toOptions = (ValueMapper<FilterCategory, IteratorList>) category -> IteratorList.of(category.getOptions());
            IteratorList options = new IteratorList<>(categories.holder,
                    new FlatMappingIterator<>(categories.iterator, toOptions));
            Condition isSelected = (Condition<FilterCategory.FilterOption>) FilterCategory.FilterOption::isSelected;
            IteratorList selectedOptions = new IteratorList<>(options.holder,
                    new FilteringIterator<>(options.iterator, isSelected));
            ValueMapper toPair = (ValueMapper<FilterCategory.FilterOption, Pair>) option -> new Pair<>(option.getLabel(),
                    option.getValue());
            IteratorList selectedPairs = new IteratorList<>(selectedOptions.holder,
                    new MappingIterator<>(selectedOptions.iterator, toPair));
            // The collector is driven by hand: its supplier makes the container, each pair passes
            // through the accumulator, and the finisher is applied when present, otherwise the
            // container is used as it is.
            Collector collector = Collectors.toList();
            Object container = collector.supplier().get();
            while (selectedPairs.iterator.hasNext()) {
                Object pair = selectedPairs.iterator.next();
                collector.accumulator().accept(container, pair);
            }
            String jsonSelected = OBJECT_WRITER.writeValueAsString((List) (collector.finisher() != null
                    ? collector.finisher().apply(container) : Function.identity().apply(container)));
            AnalyticsManager tracker = AnalyticsManager.getInstance();
            // Bundle.getString returns the "" default when the stored value is missing or not a
            // String, although the guard above only checked that some serializable value exists.
            AgendaFiltersCloseEvent event = new AgendaFiltersCloseEvent(getArguments().getString(FILTERS_LIST_ID_ARG, ""), true, jsonSelected);
            if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
                tracker.dispatch(event);
            }
        } catch (JsonProcessingException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // The close event is skipped when the activity is only being recreated for a configuration
        // change such as a rotation, so that kind of stop is not counted as a close.
        if(getActivity() != null && !getActivity().isChangingConfigurations()) {
            trackCloseFilters();
        }
    }

    /**
     * Sends an AgendaFiltersCloseEvent with flag false and no selection payload, under the same
     * list-id, validity and do-not-track guards as the apply event.
     */
    private void trackCloseFilters(){
        if(getArguments() == null || getArguments().getSerializable(FILTERS_LIST_ID_ARG) == null){
            return;
        }
        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AgendaFiltersCloseEvent event = new AgendaFiltersCloseEvent(getArguments().getString(FILTERS_LIST_ID_ARG, ""), false, null);
        if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
            tracker.dispatch(event);
        }
    }

    /**
     * Clears in two passes: first the selected flag of every option in the model, then the
     * on-screen controls, since switches and tags hold their own visual state.
     */
    private void clearAll(){
        if (filterCategories == null || filterCategories.isEmpty()) {
            return;
        }

        for(FilterCategory filterCategory : filterCategories){
            if(filterCategory.getOptions() == null || filterCategory.getOptions().isEmpty()){
                continue;
            }
            for (FilterCategory.FilterOption option : filterCategory.getOptions()) {
                option.setSelected(false);
            }
        }

        // Each child of layout is searched for its R.id.options container; any child without one
        // gives null and is skipped.
        for (int i = 0; i < layout.getChildCount(); i++) {
            ViewGroup viewGroup = layout.getChildAt(i).findViewById(R.id.options);
            if (viewGroup == null) {
                continue;
            }
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                View child = viewGroup.getChildAt(j);
                // Switches are Checkable, so turning off a switch that was on fires its change
                // listener, which also unselects the option and rechecks clear-all; other children
                // only get their selected state cleared.
                if (child instanceof Checkable) {
                    ((Checkable) child).setChecked(false);
                } else {
                    child.setSelected(false);
                }
            }
        }
    }

    /**
     * Rebuilds the container: categories are copied in, old rows removed, list-mode rows added,
     * then one separator, then each tag-mode category followed by its own separator.
     */
    private void initFilters() {
        getFiltersData();
        layout.removeAllViews();
        addListModeFilters();
        addHorizontalLine();
        addTagsModeFilters();
    }

    private void getFiltersData() {
        // Leaves filterCategories unchanged when there are no arguments or no category list under
        // FILTERS_CATEGORY_ARG.
        if (getArguments() == null || getArguments().getSerializable(FILTERS_CATEGORY_ARG) == null) {
            return;
        }
        ArrayList<FilterCategory> filters = (ArrayList<FilterCategory>) getArguments().getSerializable(FILTERS_CATEGORY_ARG);
        if (filters == null) {
            return;
        }

        // Adds the result of copy() for each category rather than the argument object, appending
        // to filterCategories without clearing it first.
        for(final FilterCategory filterCategory : filters){
            filterCategories.add(filterCategory.copy());
        }
    }

    /**
     * Adds a row for each list-mode category that has at least one option; the row's header is
     * hidden and it gets one switch per option.
     */
    private void addListModeFilters(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        IteratorList categories = IteratorList.of(filterCategories);
        // Categories are filtered by mode == List and the matches collected with toList() before
        // the loop walks them.
        Condition isListMode = (Condition<FilterCategory>) category -> category.getMode()
                == FilterCategory.FilterCategoryMode.List;
        for (Iterator iterator = new IteratorList<>(categories.holder,
                new FilteringIterator<>(categories.iterator, isListMode)).toList().iterator(); iterator.hasNext();) {
            FilterCategory filterCategory = (FilterCategory) iterator.next();
            if(filterCategory.getOptions() == null || filterCategory.getOptions().isEmpty()){
                continue;
            }
            // Each new holder replaces filterCategoryHolder, so after both add methods the field
            // refers only to the last holder built; the row layout is referenced by its raw
            // resource id.
            filterCategoryHolder = new ListFilterCategoryViewHolder(inflater.inflate(2131624353, layout, false));
            filterCategoryHolder.headerLayout.setVisibility(View.GONE);
            filterCategoryHolder.addOptions(filterCategory.getOptions());

            // Outside the Default appearance the title takes Foreground1 from the contrast helper.
            if(contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default){
                filterCategoryHolder.title.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, -1));
            }

            layout.addView(filterCategoryHolder.itemView);
        }
    }

    /**
     * Adds a row for each tag-mode category with options, shows its header with the category
     * label, fills it with tags and follows each row with a separator.
     */
    private void addTagsModeFilters(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        IteratorList categories = IteratorList.of(filterCategories);
        Condition isTagsMode = (Condition<FilterCategory>) category -> category.getMode()
                == FilterCategory.FilterCategoryMode.Tags;
        for (Iterator iterator = new IteratorList<>(categories.holder,
                new FilteringIterator<>(categories.iterator, isTagsMode)).toList().iterator(); iterator.hasNext();) {
            FilterCategory filterCategory = (FilterCategory) iterator.next();
            if(filterCategory.getOptions() == null || filterCategory.getOptions().isEmpty()){
                continue;
            }
            filterCategoryHolder = new TagsFilterCategoryViewHolder(inflater.inflate(2131624354, layout, false));
            filterCategoryHolder.headerLayout.setVisibility(View.VISIBLE);
            filterCategoryHolder.title.setText(filterCategory.getLabel());
            filterCategoryHolder.addOptions(filterCategory.getOptions());
            if(contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default){
                filterCategoryHolder.title.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, -1));
            }
            layout.addView(filterCategoryHolder.itemView);
            addHorizontalLine();
        }
    }

    /**
     * Appends one inflated separator to layout; passing layout with attachToRoot false only gives
     * the new view layout params from that parent before addView attaches it.
     */
    private void addHorizontalLine() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(2131624158, layout, false);
        layout.addView(view);
    }

    /**
     * Listener removal happens after the base destroy so the holder's view-tree listener is
     * detached when the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeListeners();
    }

    /**
     * Detaches the global layout listener of the holder kept in filterCategoryHolder and drops the
     * reference; holders built before it are not reached by this call.
     */
    private void removeListeners() {
        if (filterCategoryHolder != null) {
            filterCategoryHolder.removeListeners();
            filterCategoryHolder = null;
        }
    }

    /**
     * Only a non-Default appearance changes anything: the view with id agendaFiltersSV gets
     * Background3 through Themer.applyView, with NullNode.instance as the second argument.
     */
    private void styleUIForContrastMode() {
        if (contrastModeHelper.getAppearance() == ContrastModeHelper.Appearance.Default) {
            return;
        }

        View view = getView();
        Themer.applyView(view.findViewById(R.id.agendaFiltersSV),
                NullNode.instance,
                ContrastModeColor.Background3);
    }

    /**
     * Hands the edited categories back by setting them in the SavedStateHandle of the previous
     * back stack entry under FILTERS_CATEGORY_ARG; with no previous entry nothing is written.
     */
    private void updateAgendaFilters() {
        NavBackStackEntry viewModel = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        if (viewModel != null) {
            viewModel.getSavedStateHandle().set(FILTERS_CATEGORY_ARG, filterCategories);
        }
    }

    /**
     * Sends an AgendaFiltersClearEvent carrying the list id, skipped under the same conditions as
     * the close events.
     */
    private void trackClearFilters(){
        if(getArguments() == null ||
                getArguments().getSerializable(FILTERS_LIST_ID_ARG) == null){
            return;
        }

        AnalyticsManager tracker = AnalyticsManager.getInstance();
        AgendaFiltersClearEvent event = new AgendaFiltersClearEvent(getArguments().getString(FILTERS_LIST_ID_ARG, ""));
        if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
            tracker.dispatch(event);
        }
    }

    /**
     * Walks all options of all categories and stops at the first selected one, storing the answer
     * in isAnyFilterSelected and showing or hiding clear-all to match.
     */
    private void showOrHideClearAll() {
        IteratorList categories = IteratorList.of(filterCategories);
        ValueMapper toOptions = (ValueMapper<FilterCategory, IteratorList>) category -> IteratorList.of(category.getOptions());
        IteratorList options = new IteratorList<>(categories.holder,
                new FlatMappingIterator<>(categories.iterator, toOptions));
        Condition isSelected = (Condition<FilterCategory.FilterOption>) FilterCategory.FilterOption::isSelected;
        boolean anySelected;
        // The do-while exits with false once options run out and with true on the first option
        // that passes isSelected; with no categories or no options the answer is false.
        do {
            if (!options.iterator.hasNext()) {
                anySelected = false;
                break;
            }
            anySelected = isSelected.test(options.iterator.next());
        } while (!anySelected);
        isAnyFilterSelected = anySelected;
        if (isAnyFilterSelected) {
            showClearAllButton();
        } else {
            hideClearAllButton();
        }
    }

    private void showClearAllButton() {
        clearAll.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the clear-all view's space in the layout, so hiding it does
     * not shift the views around it.
     */
    private void hideClearAllButton() {
        clearAll.setVisibility(View.INVISIBLE);
    }

    /**
     * Pops this destination off the navigation back stack, returning to the screen whose saved
     * state received the filters.
     */
    private void closeFragment() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    // Decodes an obfuscated char sequence into result[0].
    private static void decodeChars(char[] data, char[] keys, char[] seeds, char key, int offset, Object[] result) {
        // Runs a generator over four key and four seed slots: at step i it writes a new key and a
        // carry into slot (i + 3) % 4, then XORs that new key with data[i] and the mixed static
        // keys. keys and seeds need at least four entries each; the output has exactly data.length
        // chars.
        DecodeCursor cursor = new DecodeCursor();
        // Working on clones leaves the caller's key and seed arrays untouched, so the same arrays
        // give the same output when passed again.
        char[] keyCopy = (char[]) keys.clone();
        char[] seedCopy = (char[]) seeds.clone();
        // The key argument is XORed into the first key slot and the offset added to the third seed
        // slot, so one set of arrays yields different output for different key and offset values.
        keyCopy[0] = (char) (key ^ keyCopy[0]);
        seedCopy[2] += (char) offset;
        int length = data.length;
        char[] decoded = new char[length];
        cursor.index = 0;
        while (cursor.index < length) {
            // Worked indices: at step 0 the seed is read from slot 2 and slot 3 is rewritten; at
            // step 1 the seed comes from slot 3 and slot 0 is rewritten; the pattern repeats every
            // four steps.
            int seedIndex = (cursor.index + 2) % 4;
            int slot = (cursor.index + 3) % 4;
            // The largest sum is 65535 * 32718 + 65535 = 2,144,239,665, just under
            // Integer.MAX_VALUE, so neither the remainder here nor the quotient on the next line
            // overflows, and both fit in a char.
            cursor.value = (char) ((keyCopy[cursor.index % 4] * 32718 + seedCopy[seedIndex]) % 65535);
            seedCopy[slot] = (char) ((keyCopy[slot] * 32718 + seedCopy[seedIndex]) / 65535);
            keyCopy[slot] = cursor.value;
            int position = cursor.index;
            char encoded = data[cursor.index];
            // The three static keys are XORed with one constant as longs, but the final char cast
            // keeps only the low 16 bits of the combined value.
            decoded[position] = (char) (int) (keyCopy[slot] ^ encoded ^ (longKey ^ 0xd5365c5d8dfebde1L)
                    ^ (int) (intKey ^ 0xd5365c5d8dfebde1L)
                    ^ (char) (int) (charKey ^ 0xd5365c5d8dfebde1L));
            cursor.index++;
        }
        result[0] = new String(decoded);
    }

    // Builds a member name from memberNameBytes.
    private static String decodeName(short indexSeed, byte sizeSeed, short valueSeed) {
        // Builds sizeSeed + 4 bytes: the first is valueSeed + 65 and each later byte is the
        // previous minus table[index] minus 14. index starts at indexSeed + 5 because it is
        // incremented before the first write, so indexSeed 73 reads from index 78 onward.
        int size = sizeSeed + 4;
        int current = valueSeed + 65;
        byte[] table = memberNameBytes;
        int index = indexSeed + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            current = last + -index - 14;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                // new String(bytes, 0) is the high-byte constructor with high byte 0, so each
                // byte, taken unsigned, becomes one char from 0 to 255.
                return new String(out, 0);
            }
            current = current + -table[index] - 14;
            position = next;
        }
    }

    // Builds a class or method name from lookupNameBytes.
    private static String decodeLookupName(int indexSeed, byte sizeSeed, int valueSeed) {
        // Same loop shape as decodeName, with size = 19 - sizeSeed * 15, start index 6 - indexSeed
        // * 3 and first byte 114 - valueSeed * 3; each step subtracts table[index] plus 6. Seeds
        // of 0 and 1 give sizes 19 and 4.
        int size = 19 - sizeSeed * 15;
        int index = 6 - indexSeed * 3;
        byte[] table = lookupNameBytes;
        int current = 114 - valueSeed * 3;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            current = last + -index - 6;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) current;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            current = current + -table[index] - 6;
        }
    }

    // Builds a helper class or method name from helperNameBytes into result[0].
    private static void decodeHelperName(short sizeSeed, short indexSeed, short valueSeed, Object[] result) {
        // Writes its result into result[0]. size = sizeSeed * 7 + 16, the first byte is 106 -
        // valueSeed, and each next byte adds table[index] - 4, reading upward from indexSeed + 4
        // with no increment before the first read; sizeSeed 0 gives 16 bytes, sizeSeed 1 gives 23.
        int current = 106 - valueSeed;
        int index = indexSeed + 4;
        byte[] table = helperNameBytes;
        int size = sizeSeed * 7 + 16;
        byte[] out = new byte[size];
        int position;
        if (table == null) {
            position = 0;
            current = index++ + size - 4;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) current;
            // next == size marks the last byte written, the same stop point as position == size -
            // 1 in the other decoders.
            if (next == size) {
                result[0] = new String(out, 0);
                return;
            }
            byte value = table[index];
            index++;
            position = next;
            current = current + value - 4;
        }
    }

    /**
     * T is inferred as an unchecked type at the call and the erased cast is never checked, so the
     * original Throwable leaves unchanged; the RuntimeException return type only lets callers
     * write throw sneakyThrow(...) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shared shape of a category row: itemView is the inflated row, and title, the options
     * container of type VG and headerLayout are found by id in the constructor, so they are null
     * if the row layout lacks those ids. Subclasses decide how options are drawn and which
     * listeners must be detached.
     */
    abstract static class BaseFilterCategoryViewHolder<VG extends ViewGroup> {
        View itemView;
        TextView title;
        VG optionsLayout;
        RelativeLayout headerLayout;

        BaseFilterCategoryViewHolder(View itemView) {
            this.itemView = itemView;
            title = itemView.findViewById(com.reckitt.eventapp.R.id.title);
            optionsLayout = itemView.findViewById(R.id.options);
            headerLayout = itemView.findViewById(R.id.headerLayout);
        }

        public abstract void addOptions(List<FilterCategory.FilterOption> options);

        public abstract void removeListeners();
    }

    /**
     * Draws a list-mode category as one switch per option, with thumb and track colors that follow
     * the checked state and the theme primary color.
     */
    class ListFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<LinearLayout> {
        private ColorStateList switchThumbColors;
        private ColorStateList switchTrackColors;

        ListFilterCategoryViewHolder(View itemView) {
            super(itemView);
            // ColorStateList uses the first state set that matches, so {-state_checked} covers
            // unchecked and {state_checked} covers checked, each with its own color.
            int[][] states = new int[][]{
                    {-android.R.attr.state_checked},
                    {android.R.attr.state_checked}
            };
            // The thumb is -1, all ARGB bits set and so opaque white, when off, and the primary
            // color when on.
            int[] thumbColors = new int[]{-1, Themer.primaryColor().intValue()};
            switchThumbColors = new ColorStateList(states, thumbColors);
            int[][] trackStates = new int[][]{
                    {-android.R.attr.state_checked},
                    {android.R.attr.state_checked}
            };
            int[] trackColors = new int[2];
            AgendaFiltersFragment.this.getResources();
            trackColors[0] = -6579301;
            // The checked track is the primary color with alpha 138 of 255, about 54% opacity.
            trackColors[1] = ColorUtils.setAlphaComponent(Themer.primaryColor().intValue(), 138);
            switchTrackColors = new ColorStateList(trackStates, trackColors);
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            LayoutInflater inflater = LayoutInflater.from(AgendaFiltersFragment.this.getContext());
            for (final FilterCategory.FilterOption option : options) {
                // The switch is inflated against the fragment's layout only for layout params,
                // then added to this row's options container.
                SwitchCompat switcher = (SwitchCompat) inflater.inflate(2131624355, layout, false);
                switcher.setThumbTintList(switchThumbColors);
                switcher.setTrackTintList(switchTrackColors);
                switcher.setText(option.getLabel());
                if (contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
                    switcher.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, -1));
                }

                switcher.setContentDescription(option.getLabel());
                // The initial state is set before the listener is attached, so restoring it
                // neither writes back to the option nor rechecks clear-all.
                switcher.setChecked(option.isSelected());
                // Each toggle updates the bound option's selected flag and recomputes the
                // clear-all button for the whole fragment.
                switcher.setOnCheckedChangeListener((v, isChecked) -> {
                    v.setChecked(isChecked);
                    option.setSelected(isChecked);
                    showOrHideClearAll();
                });
                optionsLayout.addView(switcher);
            }
        }

        /**
         * Switch rows register no view-tree listener, so there is nothing to detach.
         */
        @Override
        public void removeListeners() {
        }
    }

    /**
     * Draws a tag-mode category as wrapping tags in a FlexboxLayout and collapses the tag area to
     * a fixed height when it grows taller, with a show-all label that expands it again. Its static
     * tables and keys feed the decoders used by showExpandLabel.
     */
    class TagsFilterCategoryViewHolder extends BaseFilterCategoryViewHolder<FlexboxLayout> {
        /**
         * decodeTagString reads this table instead of byteTable only when byteTable is null.
         */
        private static short[] fallbackTable;
        public static final byte[] tagLookupNameBytes = {};
        public static final int tagLookupNameSeed;
        public static final byte[] tagMemberNameBytes;
        public static final int tagMemberNameSeed;
        private static byte[] tagHelperNameBytes;
        public static final int tagTableSeed;
        /**
         * offsetKey, charOffsetKey and lengthKey are each XORed with 0x4a8a5a66d2cec769 and cast
         * to int in decodeTagString, which keeps the low 32 bits; they give the table offset, the
         * first-char offset and the length offset.
         */
        private static int offsetKey;
        private static int charOffsetKey;
        private static byte[] byteTable;
        private static int lengthKey;
        private final int VIEW_HEIGHT_THRESHOLD_DP = 75;
        /**
         * Converted once from dp using the system display density; at density 2.0 the 75 dp
         * threshold is 150 px. Field initializers run after the super constructor and before
         * initViews and initListeners.
         */
        private int heightThresholdInPixel = (int) (VIEW_HEIGHT_THRESHOLD_DP * Resources.getSystem().getDisplayMetrics().density);
        /**
         * Full height recorded just before collapsing and used as the target when the user
         * expands.
         */
        private int heightExpandedInPixel;
        private TextView showMoreLabel;
        /**
         * Once true, later layout passes no longer collapse the tag area.
         */
        private boolean shouldExpand;
        private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

        static {
            tagLookupNameSeed = 159;
            tagMemberNameBytes = new byte[]{};
            tagMemberNameSeed = 139;
            tagHelperNameBytes = new byte[]{};
            tagTableSeed = 221;
            offsetKey = 910664334;
            charOffsetKey = -1838009764;
            byteTable = new byte[]{};
            lengthKey = -758200553;
        }

        /**
         * Base fields are bound first, then the show-all label, then the layout listener, which
         * needs optionsLayout from the base constructor.
         */
        TagsFilterCategoryViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
            initListeners();
        }

        /**
         * The show-all label is localized and colored with the primary color;
         * collapseTagViewEventually is what makes it visible.
         */
        private void initViews(View itemView) {
            showMoreLabel = itemView.findViewById(R.id.showMoreTextView);
            showMoreLabel.setText(AppServices.translations().translate(I18N_FILTER_SHOW_ALL));
            showMoreLabel.setTextColor(Themer.primaryColor());
        }

        private void initListeners() {
            // Every global layout pass checks whether the tag area needs collapsing; the listener
            // is kept in a field so removeListeners can detach the same instance.
            onGlobalLayoutListener = () -> collapseTagViewEventually();
            optionsLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            // shouldExpand is set first so layout passes caused by the animation do not collapse
            // the area again; the animation targets the recorded full height and the label is then
            // hidden.
            showMoreLabel.setOnClickListener(v -> {
                shouldExpand = true;
                HeightAnimator.animateHeight(optionsLayout, heightExpandedInPixel);
                hideExpandLabel();
            });
        }

        /**
         * Runs one cached check stage of the same shape as onCreate's, with this holder's own
         * tables and decoders, then makes the show-all label visible.
         */
        private void showExpandLabel() {
            // Runtime integrity check before showing the label; a mismatch aborts.
            try {
                Object[] tagCheck;
                tagLoaded: {
                    tagStale: {
                        try {
                            Class holderClass = (Class) ClassResolver.resolve((ViewConfiguration.getWindowTouchSlop()
                                    >> 8) + 177, 32 - View.resolveSizeAndState(0, 0, 0),
                                    (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 14853));
                            byte nameSeed = (byte) -tagMemberNameBytes[14];
                            byte nameKey = (byte) nameSeed;
                            // A stamp of -1 means nothing is cached; otherwise the cache expires
                            // 1954 units after the stored stamp, against the clock named below.
                            long stamp = holderClass.getField(decodeTagName(nameSeed, nameKey, (byte) nameKey)).getLong(null);
                            if (stamp == -1L) {
                                break tagStale;
                            }
                            long deadline = stamp + 1954L;
                            int timeClassStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 460757529;
                            int timeClassLength = View.getDefaultSize(0, 0) - 127;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int timeClassFirstChar = -1086125267 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            short timeClassDelta = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            byte timeClassMask = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            Object[] timeClassResult = new Object[1];
                            // Unlike onCreate, the clock's class and method names are rebuilt by
                            // decodeTagString on every call rather than once per method.
                            decodeTagString(timeClassStart, timeClassLength, timeClassFirstChar, timeClassDelta, timeClassMask, timeClassResult);
                            Class<?> timeClass = Class.forName((String) timeClassResult[0]);
                            int timeMethodStart = TextUtils.indexOf("", "", 0) + 460757551;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int timeMethodLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 127;
                            int timeMethodFirstChar = (ViewConfiguration.getDoubleTapTimeout() >> 16) - 1086125264;
                            float length = PointF.length(0.0F, 0.0F);
                            short timeMethodDelta = (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            byte timeMethodMask = (byte) (-1
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            Object[] timeMethodResult = new Object[1];
                            decodeTagString(timeMethodStart, timeMethodLength, timeMethodFirstChar, timeMethodDelta, timeMethodMask, timeMethodResult);
                            if (deadline < ((Long) timeClass.getDeclaredMethod((String) timeMethodResult[0]).invoke(null)).longValue()) {
                                break tagStale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Fresh-cache path: read the stored array under the name built from
                        // tagMemberNameBytes[14] + 1, the same name the rebuild below writes.
                        int classIndex = Color.red(0) + 177;
                        int classSize = Color.green(0) + 32;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class holderClass = (Class) ClassResolver.resolve(classIndex, classSize,
                                (char) (14853 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)));
                        byte nameSeed = (byte) (tagMemberNameBytes[14] + 1);
                        byte nameKey = (byte) nameSeed;
                        tagCheck = (Object[]) holderClass.getField(decodeTagName(nameSeed, nameKey, (byte) nameKey)).get(null);
                        break tagLoaded;
                    }
                    // Rebuild path: a context is obtained as in onCreate, from a static
                    // no-argument method, but with names built by decodeTagString.
                    int contextClassStart = 460757565 - TextUtils.lastIndexOf("", '0');
                    int contextClassLength = -127 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int contextClassFirstChar = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1086125269;
                    short contextClassDelta = (short) (TextUtils.indexOf("", '0') + 1);
                    byte contextClassMask = (byte) (ViewConfiguration.getTapTimeout() >> 16);
                    Object[] contextClassResult = new Object[1];
                    decodeTagString(contextClassStart, contextClassLength, contextClassFirstChar, contextClassDelta, contextClassMask, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int contextMethodStart = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 460757591;
                    int contextMethodLength = -127 - TextUtils.getTrimmedLength("");
                    int contextMethodFirstChar = (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 1086125266;
                    float minVolume = AudioTrack.getMinVolume();
                    short contextMethodDelta = (short) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    byte contextMethodMask = (byte) (Color.rgb(0, 0, 0) + 16777216);
                    Object[] contextMethodResult = new Object[1];
                    decodeTagString(contextMethodStart, contextMethodLength, contextMethodFirstChar, contextMethodDelta, contextMethodMask, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without an application context the check is skipped and the label is shown
                    // at once.
                    if (context == null) {
                        showMoreLabel.setVisibility(View.VISIBLE);
                        return;
                    }
                    int objectCode;
                    try {
                        // Here this is the tag holder, not the fragment, so the helper's
                        // objectCode is computed for the holder instance.
                        Object[] codeArgs = {this};
                        byte helperClassSeed = (byte) tagHelperNameBytes[25];
                        byte helperClassOffset = (byte) helperClassSeed;
                        Object[] helperClassResult = new Object[1];
                        decodeTagHelperName(helperClassSeed, helperClassOffset, (byte) helperClassOffset, helperClassResult);
                        Class<?> helperClass = Class.forName((String) helperClassResult[0]);
                        byte helperMethodSeed = (byte) tagHelperNameBytes[7];
                        byte helperMethodOffset = (byte) tagHelperNameBytes[31];
                        byte helperMethodLength = (byte) tagHelperNameBytes[25];
                        Object[] helperMethodResult = new Object[1];
                        decodeTagHelperName(helperMethodSeed, helperMethodOffset, helperMethodLength, helperMethodResult);
                        objectCode = ((Integer) helperClass.getMethod((String) helperMethodResult[0], Object.class).invoke(null, codeArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = 4;
                        loadArgs[1] = objectCode;
                        loadArgs[0] = context;
                        // The loader's class and method names both come from decodeTagLookupName,
                        // using tagLookupNameBytes entries 5 and 64 in swapped roles.
                        Class<?> loaderClass = Class.forName(decodeTagLookupName((byte) tagLookupNameBytes[5], (byte) tagLookupNameBytes[64], (byte) tagLookupNameBytes[5]));
                        String loaderMethodName = decodeTagLookupName((byte) tagLookupNameBytes[64], (byte) tagLookupNameBytes[5], (byte) tagLookupNameBytes[64]);
                        Class[] parameterTypes = new Class[3];
                        byte paramSeed = (byte) tagHelperNameBytes[32];
                        byte paramLength = (byte) tagHelperNameBytes[7];
                        Object[] paramClassResult = new Object[1];
                        // The loader's first parameter type is named by decodeTagHelperName with
                        // indexSeed 37, so its table reads start at index 41 - 37 = 4.
                        decodeTagHelperName(paramSeed, (byte) 37, paramLength, paramClassResult);
                        parameterTypes[0] = Class.forName((String) paramClassResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        tagCheck = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The rebuilt array is stored before the stamp, the same order as in onCreate.
                    Class holderClass = (Class) ClassResolver.resolve(Color.green(0) + 177,
                            Color.green(0) + 32, (char) (ImageFormat.getBitsPerPixel(0) + 14854));
                    byte nameSeed = (byte) (tagMemberNameBytes[14] + 1);
                    byte nameKey = (byte) nameSeed;
                    holderClass.getField(decodeTagName(nameSeed, nameKey, (byte) nameKey)).set(null, tagCheck);
                    long longValue;
                    try {
                        int timeClassStart = (ViewConfiguration.getJumpTapTimeout() >> 16) + 460757529;
                        int timeClassLength = -127 - Color.blue(0);
                        int timeClassFirstChar = -1086125268 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        short timeClassDelta = (short) View.MeasureSpec.getSize(0);
                        byte timeClassMask = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] timeClassResult = new Object[1];
                        decodeTagString(timeClassStart, timeClassLength, timeClassFirstChar, timeClassDelta, timeClassMask, timeClassResult);
                        Class<?> timeClass = Class.forName((String) timeClassResult[0]);
                        int timeMethodStart = (ViewConfiguration.getTapTimeout() >> 16) + 460757551;
                        int timeMethodLength = TextUtils.getOffsetAfter("", 0) - 127;
                        int timeMethodFirstChar = ExpandableListView.getPackedPositionChild(0L) - 1086125263;
                        short timeMethodDelta = (short) TextUtils.getCapsMode("", 0, 0);
                        byte timeMethodMask = (byte) Drawable.resolveOpacity(0, 0);
                        Object[] timeMethodResult = new Object[1];
                        decodeTagString(timeMethodStart, timeMethodLength, timeMethodFirstChar, timeMethodDelta, timeMethodMask, timeMethodResult);
                        longValue = ((Long) timeClass.getDeclaredMethod((String) timeMethodResult[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long now = longValue;
                    int classIndex = TextUtils.getTrimmedLength("") + 177;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class nowHolderClass = (Class) ClassResolver.resolve(classIndex,
                            33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (char) (Color.argb(0, 0, 0, 0) + 14853));
                    byte stampSeed = (byte) -tagMemberNameBytes[14];
                    byte stampKey = (byte) stampSeed;
                    // The stamp is written under the name built from -tagMemberNameBytes[14], the
                    // one read at the top of the freshness test.
                    nowHolderClass.getField(decodeTagName(stampSeed, stampKey, (byte) stampKey)).set(null, now);
                }
                // Slot 0 holds the actual value and slot 1 the expected one, as in onCreate's
                // stages.
                int tagExpected = ((int[]) tagCheck[1])[0];
                int tagActual = ((int[]) tagCheck[0])[0];
                if (tagActual != tagExpected) {
                    // On a mismatch the same two report methods as onCreate's fifth stage receive
                    // tagCheck, and their results go into a local list.
                    List reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {tagCheck};
                        int classIndex = 1446 - ImageFormat.getBitsPerPixel(0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        firstReport = ((Class) ClassResolver.resolve(classIndex,
                                26 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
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
                        Object[] reportArgs = {tagCheck};
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        secondReport = ((Class) ClassResolver.resolve((convertQuartSecToDecDegrees
                                > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1447,
                                25 - ExpandableListView.getPackedPositionType(0L),
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    Toast.makeText(null, tagActual / ((tagActual - 1) * tagActual % 2), 0).show();
                }
                // Reached when the values match; the label is made visible only after the check.
                showMoreLabel.setVisibility(View.VISIBLE);
            } catch (Throwable undeclared) {
                // Any Throwable from the check is rethrown unchanged through rethrowUnchecked.
                throw rethrowUnchecked(undeclared);
            }
        }

        /**
         * GONE drops the label from layout entirely, giving its space back to the expanded tags.
         */
        private void hideExpandLabel() {
            showMoreLabel.setVisibility(View.GONE);
        }

        @Override
        public void removeListeners() {
            if (onGlobalLayoutListener != null) {
                // Removes the listener added in initListeners and clears the field, so a second
                // call does nothing.
                optionsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                onGlobalLayoutListener = null;
            }
        }

        /**
         * Collapses only when the measured tags exceed the threshold and the user has not
         * expanded. For example, a 400 px tag area against a 150 px threshold records 400, shows
         * the label and shrinks to 150; the next pass sees 150, which is not greater than the
         * threshold, so it stops there.
         */
        private void collapseTagViewEventually() {
            if (optionsLayout.getHeight() > heightThresholdInPixel && !shouldExpand) {
                heightExpandedInPixel = optionsLayout.getHeight();
                showExpandLabel();
                updateTagViewContainerHeight(heightThresholdInPixel);
            }
        }

        /**
         * Replaces the options container's layout params with full width and the given height.
         * Margins are 16 dp left and right, 4 dp top and 0 bottom from the system density, i.e.
         * 32, 8, 32 and 0 px at density 2.0; any margins from the row layout are overwritten.
         */
        private void updateTagViewContainerHeight(int containerHeightInPx) {
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    containerHeightInPx
            );
            containerParams.setMargins((int) (16 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (4 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (16 * Resources.getSystem().getDisplayMetrics().density),
                    (int) (0 * Resources.getSystem().getDisplayMetrics().density));
            this.optionsLayout.setLayoutParams(containerParams);
        }

        @Override
        public void addOptions(List<FilterCategory.FilterOption> options) {
            // topBottomMargin is 6 dp, 12 px at density 2.0, and is applied to the right and
            // bottom edges only, spacing tags across and down the flex rows.
            int topBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getContext().getResources().getDisplayMetrics());
            int defaultOptionColor = ContextCompat.getColor(getContext(), 2131099795);
            // Unselected text uses the raw-id color resource under the Default appearance,
            // otherwise Foreground1 from the contrast helper with that resource color as its
            // second argument.
            int optionColor = contrastModeHelper.getAppearance() == ContrastModeHelper.Appearance.Default ? defaultOptionColor :
                    contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, defaultOptionColor);

            for (final FilterCategory.FilterOption option : options) {
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, topBottomMargin, topBottomMargin);
                ThemeHelper helper = ThemeHelper.getInstance();
                TagOptionView optionLabel = new TagOptionView(getContext());
                optionLabel.setLayoutParams(params);
                optionLabel.setText(option.getLabel());
                optionLabel.setDefaultTextColor(optionColor);
                // Selected text takes the option's font color and the background takes the
                // option's background color, through colorOrDefault with defaultOptionColor and
                // the primary color respectively as second arguments.
                optionLabel.setSelectedTextColor(helper.colorOrDefault(option.getFontColor(), defaultOptionColor));
                optionLabel.setColor(helper.colorOrDefault(option.getBackgroundColor(), Themer.primaryColor().intValue()));
                // Initial tag state is taken from the copied option, so reopening with an earlier
                // selection shows it as selected.
                optionLabel.setTagSelected(option.isSelected(), null);
                // A tap flips the option's selected flag, redraws the tag from the new flag and
                // recomputes the clear-all button.
                optionLabel.setOnClickListener((v) -> {
                    option.setSelected(!option.isSelected());
                    optionLabel.setTagSelected(option.isSelected(), null);
                    showOrHideClearAll();
                });

                optionsLayout.addView(optionLabel);
            }
        }

        // Decodes an obfuscated string into result[0].
        private static void decodeTagString(int start, int lengthOffset, int firstChar, short delta, byte mask, Object[] result) {
            // The first char is firstChar plus the charOffsetKey term; each later char is the
            // previous one plus ((entry + delta) ^ mask), reading table entries backward. The
            // length is lengthOffset plus the lengthKey term, and a length of zero or less yields
            // an empty string.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int length = lengthOffset + (int) (lengthKey ^ 0x4a8a5a66d2cec769L);
            int lengthFromTable;
            // A computed length of exactly -1 means the real length is stored in the table at
            // start plus the offsetKey term, and lengthFromTable records that case.
            if (length == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                byte[] table = byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decodedTable = new byte[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        decodedTable[i] = (byte) (int) (table[i] ^ 0x4a8a5a66d2cec769L);
                    }
                    table = decodedTable;
                }
                if (table != null) {
                    // The length entry is XORed with the 64-bit constant and truncated, byte-wide
                    // from byteTable or short-wide from fallbackTable, before the lengthKey term
                    // is added.
                    length = (byte) ((byte) (int) (byteTable[start
                            + (int) (offsetKey ^ 0x4a8a5a66d2cec769L)] ^ 0x4a8a5a66d2cec769L)
                            + (int) (lengthKey ^ 0x4a8a5a66d2cec769L));
                } else {
                    length = (short) ((short) (int) (fallbackTable[start
                            + (int) (offsetKey ^ 0x4a8a5a66d2cec769L)] ^ 0x4a8a5a66d2cec769L)
                            + (int) (lengthKey ^ 0x4a8a5a66d2cec769L));
                }
            }
            if (length > 0) {
                // Reads length - 1 entries from start + offset + length - 2 + flag down to start +
                // offset + flag, so a table-held length entry is skipped. Example: length 3, flag
                // 0 reads start + offset + 1, then start + offset.
                state.position = start + length - 2 + (int) (offsetKey ^ 0x4a8a5a66d2cec769L) + lengthFromTable;
                state.current = (char) (firstChar + (int) (charOffsetKey ^ 0x4a8a5a66d2cec769L));
                builder.append(state.current);
                state.previous = state.current;
                byte[] table = byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decodedTable = new byte[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        decodedTable[i] = (byte) (int) (table[i] ^ 0x4a8a5a66d2cec769L);
                    }
                    table = decodedTable;
                }
                int useByteTable = table != null ? 1 : 0;
                state.count = 1;
                while (state.count < length) {
                    if (useByteTable != 0) {
                        // position is decremented after each read, so entries are consumed from
                        // high index to low.
                        byte value = (byte) (int) (byteTable[state.position--] ^ 0x4a8a5a66d2cec769L);
                        state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                    } else {
                        short value = (short) (int) (fallbackTable[state.position--] ^ 0x4a8a5a66d2cec769L);
                        state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.count++;
                }
            }
            result[0] = builder.toString();
        }

        // Builds a member name from tagMemberNameBytes.
        private static String decodeTagName(byte valueSeed, int sizeSeed, short indexSeed) {
            // size = sizeSeed * 8 + 20, the first byte is valueSeed * 9 + 73, and each later byte
            // adds table[index] starting at 31 - indexSeed * 27. Seed 0 gives 20 bytes read from
            // index 31; seed 1 gives 28 bytes read from index 4.
            byte[] table = tagMemberNameBytes;
            int current = valueSeed * 9 + 73;
            int index = 31 - indexSeed * 27;
            int size = sizeSeed * 8 + 20;
            byte[] out = new byte[size];
            int last = size - 1;
            int position;
            if (table == null) {
                current += index++;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                out[position] = (byte) current;
                if (position == last) {
                    return new String(out, 0);
                }
                position++;
                byte value = table[index];
                index++;
                current = value + current;
            }
        }

        // Builds a class or method name from tagLookupNameBytes.
        private static String decodeTagLookupName(byte valueSeed, int indexSeed, short sizeSeed) {
            // size = 50 - sizeSeed * 19, the first byte is 99 - valueSeed * 34, and reads start at
            // 53 - indexSeed * 49, adding table[index] - 2 per step; a sizeSeed of 1 gives 31
            // bytes and an indexSeed of 1 starts at index 4.
            byte[] table = tagLookupNameBytes;
            int size = 50 - sizeSeed * 19;
            int current = 99 - valueSeed * 34;
            int index = 53 - indexSeed * 49;
            byte[] out = new byte[size];
            int last = size - 1;
            int position;
            if (table == null) {
                current = last + index - 2;
                index++;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                out[position] = (byte) current;
                if (position == last) {
                    return new String(out, 0);
                }
                position++;
                byte value = table[index];
                index++;
                current = current + value - 2;
            }
        }

        // Builds a helper class or method name from tagHelperNameBytes into result[0].
        private static void decodeTagHelperName(byte valueSeed, byte indexSeed, byte sizeSeed, Object[] result) {
            // Same arithmetic as decodeHelperName, but reading from 41 - indexSeed upward: size =
            // sizeSeed * 7 + 16, first byte 106 - valueSeed, each next byte adds table[index] - 4,
            // and the result goes into result[0].
            int index = 41 - indexSeed;
            byte[] table = tagHelperNameBytes;
            int size = sizeSeed * 7 + 16;
            int current = 106 - valueSeed;
            byte[] out = new byte[size];
            // position starts at -1 and is incremented at the top of the loop, so the first write
            // lands at index 0.
            int position = -1;
            int last = size - 1;
            if (table == null) {
                current = current + last - 4;
                index++;
                position = -1;
            }
            while (true) {
                position++;
                out[position] = (byte) current;
                if (position == last) {
                    result[0] = new String(out, 0);
                    return;
                }
                current = current + table[index] - 4;
                index++;
            }
        }

        /**
         * Same unchecked rethrow as the outer sneakyThrow: the original Throwable leaves
         * unchanged, and the return type only lets the caller write throw rethrowUnchecked(...).
         */
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
