/*
 * Provides a base Fragment that can wrap a subclass's content layout under a themed Toolbar,
 * installs that toolbar as the host activity's support action bar, and keeps its toolbar, nav-icon
 * and home flags across recreation. Before the framework's onCreate and onActivityCreated run, it
 * performs reflective state checks. Each check reads an Object[] of two int[] values cached in a
 * static field of a class found through ClassTable, rebuilds and re-stamps it when the stored
 * stamp is -1 or too old, and throws when the two values differ. The class, method and field names
 * for that reflection come from the static decode helpers at the end, keyed by the byte tables and
 * the seed set in the static initializer. Toolbar helpers such as setTitle, inflateMenu and
 * clearMenu act only while the toolbar reference is set, which onDestroyView clears, and
 * executeEvents renders NavEvent targets and runs them against this fragment.
 */
package com.prirero.android.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.reckitt.eventapp.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.TemplateRenderer;
import o.AppLogger;
import shared.BaseActivity;
import internal.CharDecoder;
import internal.ClassTable;
import androidx.appcompat.app.ActionBar;
import internal.IntegrityViolation;
import internal.LifecycleLogger;
import o.RootLayout;
import internal.ServiceLocator;
import o.PrireRoUri;
import internal.TrHelper;
import shared.ViewNameProvider;

public abstract class CoreFragment extends Fragment implements ViewNameProvider
{
    /**
     * Log tag passed to AppLogger when an event in executeEvents fails.
     */
    protected final static String TAG = "CoreFragment";
    /**
     * Written only by initDecodeSeed from the static initializer; decodeChars XORs it with a fixed
     * constant to form both the CharDecoder key and the per-position multiplier.
     */
    private static long decodeSeed;
    /**
     * Difference table for decryptStringP: each output byte is the previous byte minus the next
     * entry. Entries 33 and 38 also serve as key bytes for the calls in onCreate.
     */
    public static final byte[] encodedStringsP;
    public static final int encodedStringsPSize;
    /**
     * Difference table for decryptStringG, where each step subtracts an entry and 14. Entries 0,
     * 13, 14, 37 and 38 also serve as key bytes at the call sites, so editing this array changes
     * both the decoded text and the keys used to decode it.
     */
    public static final byte[] encodedStringsG;
    /**
     * Also used as a key byte: with its value 1, encodedStringsGSize | 0x24 is 37, key + 3 is 4,
     * key | 0x28 is 41 and key | 0x60 is 97.
     */
    public static final int encodedStringsGSize;
    /**
     * Difference table for decryptName, where each step subtracts an entry and 4. Entries 7, 9, 25
     * and 32 also supply its key bytes.
     */
    private static byte[] encodedNames;
    public static final int encodedStringsMask;
    /**
     * Assigned only by inflateFragmentView when hasToolbar is true, and reset to null in
     * onDestroyView. Each toolbar helper checks it for null, so those helpers do nothing while no
     * view exists.
     */
    @Nullable public Toolbar toolbar;
    /**
     * Chooses between plain inflation and the toolbar wrapper in inflateFragmentView. onCreate
     * restores it under the key with_toolbar, defaulting to true.
     */
    public boolean hasToolbar = true;
    /**
     * Passed to setDisplayHomeAsUpEnabled once the toolbar becomes the action bar. It is stored
     * under show_nav_back and defaults to true.
     */
    public boolean hasNavIcon = true;
    /**
     * Off by default; a subclass sets it to true to route every lifecycle callback message through
     * LifecycleLogger.
     */
    protected boolean logLifecycle = false;
    /**
     * Stays 0 when the no-argument constructor is used, in which case inflateFragmentView returns
     * null and the fragment has no view unless a subclass overrides onCreateView.
     */
    private int contentLayoutId;
    public String title;
    /**
     * Kept in step with the platform by onPictureInPictureModeChanged and read back through
     * getIsInPictureInPicture.
     */
    private boolean isInPictureInPicture = false;
    /**
     * Restored under is_home with default false and written back in onSaveInstanceState, so it
     * survives recreation.
     */
    public boolean isHome = false;

    /**
     * Runs once when the class is initialized, so decodeSeed is set before any lifecycle method of
     * an instance can reach decodeChars.
     */
    static
    {
        encodedStringsP = new byte[]{};
        encodedStringsPSize = 116;
        encodedStringsG = new byte[]{};
        encodedStringsGSize = 1;
        encodedNames = new byte[]{};
        encodedStringsMask = 222;
        initDecodeSeed();
    }

    /**
     * Fragments are recreated by the framework through a public no-argument constructor; this one
     * leaves contentLayoutId at 0.
     */
    public CoreFragment(){
    }

    /**
     * Stores the layout that onCreateView later hands to inflateFragmentView.
     */
    @SuppressWarnings("WeakerAccess")
    public CoreFragment(@LayoutRes int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    /**
     * Runs one cached state check before the framework callback, then logs and reports a screen
     * view. Any throwable, including checked ones raised through reflection, leaves through
     * sneakyThrow, so the override needs no throws clause.
     */
    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        try
        {
            // Integrity state is cached on a looked-up class and recomputed once it is stale
            Object[] launchState;
            // launchState is assigned on both exits of this block: by the cache read followed by
            // break loaded, or by falling off the end of the rebuild path after break stale. The
            // comparison below relies on that.
            loaded:
            {
                stale:
                {
                    try
                    {
                        // makeMeasureSpec(0, 0) is 0, so classId is 130. The sign of
                        // complexToFraction(0, 0, 0) is 0, so the group is 47, and Color.alpha(0)
                        // is 0, so the char is 18488. The lookup arguments below are built in the
                        // same way from platform calls with fixed inputs.
                        int classId = 130 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class stateClass = (Class) ClassTable.lookup(classId,
                                47 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (char) (18488 - Color.alpha(0)));
                        // The key triple (-entry 14, entry 13, entry 13 | 0x36) names the stamp
                        // field. The rebuild path writes its new stamp under the same triple, so
                        // the read and the write address one field.
                        byte keyA = (byte) -encodedStringsG[14];
                        byte keyB = (byte) encodedStringsG[13];
                        long timestamp = stateClass.getField(decryptStringG(keyA, keyB, (byte) (keyB | 0x36))).getLong(null);
                        // A stored stamp of -1 means no state has been cached yet and forces a
                        // rebuild.
                        if (timestamp == -1L)
                        {
                            break stale;
                        }
                        char[] encodedClockClass = {};
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int clockClassSeed = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                        Object[] clockClassName = new Object[1];
                        // The clock class and method names are decoded here for this test, and
                        // again separately before the new stamp is taken on the rebuild path.
                        decodeChars(encodedClockClass, clockClassSeed, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char[] encodedClockMethod = {};
                        int clockMethodSeed = View.combineMeasuredStates(0, 0);
                        Object[] clockMethodName = new Object[1];
                        decodeChars(encodedClockMethod, clockMethodSeed, clockMethodName);
                        // The cache counts as fresh while the stored stamp plus 1958 is at least
                        // the long returned by the decoded static method; once it is lower, break
                        // stale forces a rebuild.
                        if (timestamp + 1958L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue())
                        {
                            break stale;
                        }
                    }
                    catch (Exception e)
                    {
                        // Any reflection failure while reading the stamp becomes a
                        // RuntimeException without message or cause.
                        throw new RuntimeException();
                    }
                    // Fresh path: reads the cached Object[] from the field named by the fixed
                    // triple 24, 50, 37 and skips the rebuild.
                    int classId = (KeyEvent.getMaxKeyCode() >> 16) + 130;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    launchState = (Object[]) ((Class) ClassTable.lookup(classId,
                            48 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) (KeyEvent.normalizeMetaState(0) + 18488)))
                            .getField(decryptStringG((byte) 24, (byte) 50, (byte) (encodedStringsGSize | 0x24))).get(null);
                    break loaded;
                }
                // Rebuild path: a static no-argument method, whose class and method names are both
                // decoded by decodeChars, yields a Context that is then narrowed to its
                // application context.
                char[] encodedAppClass = {};
                int appClassSeed = View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] decodedAppClass = new Object[1];
                decodeChars(encodedAppClass, appClassSeed, decodedAppClass);
                Class<?> appClass = Class.forName((String) decodedAppClass[0]);
                char[] encodedAppGetter = {};
                int appGetterSeed = TextUtils.getOffsetBefore("", 0);
                Object[] decodedAppGetter = new Object[1];
                decodeChars(encodedAppGetter, appGetterSeed, decodedAppGetter);
                Context context = (Context) appClass.getMethod((String) decodedAppGetter[0]).invoke(null, (Object[]) null);
                if (context != null)
                {
                    context = context.getApplicationContext();
                }
                // Without a Context the check is skipped entirely: the callback still runs the
                // framework method, logging and analytics, then returns with the cache untouched.
                if (context == null)
                {
                    super.onActivityCreated(savedInstanceState);

                    logLifecycle("lifecycle onActivityCreated : ");

                    sendFirebaseAnalytics();
                    return;
                }
                int instanceCode;
                try
                {
                    // The per-instance code comes from a static method that takes one Object and
                    // is called with this fragment. Its class name is decoded by decryptName with
                    // offset 36 and its method name with offset key | 0x14.
                    Object[] args = {this};
                    byte nameKeyA = (byte) encodedNames[9];
                    byte nameKeyB = (byte) encodedNames[25];
                    Object[] decodedClass = new Object[1];
                    decryptName(nameKeyA, (byte) 36, nameKeyB, decodedClass);
                    Class<?> codeClass = Class.forName((String) decodedClass[0]);
                    byte methodKeyA = (byte) encodedNames[9];
                    byte methodKeyB = (byte) encodedNames[9];
                    Object[] decodedMethod = new Object[1];
                    decryptName(methodKeyA, (byte) (methodKeyA | 0x14), methodKeyB, decodedMethod);
                    instanceCode = ((Integer) codeClass.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                }
                catch (Throwable e)
                {
                    // Reflection wraps exceptions raised inside the target in
                    // InvocationTargetException. Rethrowing the cause surfaces the target's own
                    // exception, and the outer catch passes it on unchanged through sneakyThrow.
                    // The same unwrapping follows every reflective call in this class.
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                try
                {
                    // The array is filled in reverse order but by index, so the call receives
                    // (Context, int), matching the parameter types given to getMethod.
                    Object[] args = new Object[2];
                    args[1] = instanceCode;
                    args[0] = context;
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the class
                    // id again comes to 130.
                    Class stateClass = (Class) ClassTable.lookup(Color.rgb(0, 0, 0) + 16777346,
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 47,
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18488));
                    // The state method name uses the triple (-entry 37, that | 7, that << 1),
                    // which is the same triple onCreate uses for several of its fields.
                    byte keyA = (byte) -encodedStringsG[37];
                    byte keyB = (byte) (keyA | 7);
                    launchState = (Object[]) stateClass.getMethod(decryptStringG(keyA, keyB, (byte) (keyB << 1)), Context.class, int.class)
                            .invoke(null, args);
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                // AudioTrack.getMinVolume returns 0.0, so both signs are 0 and the lookup gives
                // 130 and 47. The new state is stored in the field the fresh path reads, before
                // the stamp is written.
                float minVolumeForId = AudioTrack.getMinVolume();
                float minVolumeForGroup = AudioTrack.getMinVolume();
                ((Class) ClassTable.lookup((minVolumeForId > 0.0F ? 1 : minVolumeForId == 0.0F ? 0 : -1) + 130,
                        47 - (minVolumeForGroup > 0.0F ? 1 : minVolumeForGroup == 0.0F ? 0 : -1),
                        (char) (Color.alpha(0) + 18488)))
                        .getField(decryptStringG((byte) 24, (byte) 50, (byte) (encodedStringsGSize | 0x24))).set(null, launchState);
                long now;
                try
                {
                    char[] encodedClockClass = {};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int clockClassSeed = -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    Object[] clockClassName = new Object[1];
                    decodeChars(encodedClockClass, clockClassSeed, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    char[] encodedClockMethod = {};
                    int clockMethodSeed = android.os.Process.myTid() >> 22;
                    Object[] clockMethodName = new Object[1];
                    decodeChars(encodedClockMethod, clockMethodSeed, clockMethodName);
                    // The clock is read only after the state is stored, so the stamp marks when
                    // this state was cached.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                }
                catch (Exception e)
                {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object argument.
                Long timestamp = now;
                int classId = TextUtils.indexOf("", "", 0, 0) + 130;
                float minVolume = AudioTrack.getMinVolume();
                Class timestampClass = (Class) ClassTable.lookup(classId,
                        47 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        (char) (android.os.Process.getGidForName("") + 18489));
                byte[] keys = encodedStringsG;
                byte keyA = (byte) -keys[14];
                byte keyB = (byte) keys[13];
                timestampClass.getField(decryptStringG(keyA, keyB, (byte) (keyB | 0x36))).set(null, timestamp);
            }
            // Slot 1 holds the expected value and slot 0 the actual one, each as the first element
            // of an int[]. Equal values let the callback continue.
            int expected = ((int[]) launchState[1])[0];
            int actual = ((int[]) launchState[0])[0];
            if (actual != expected)
            {
                // On a mismatch an IntegrityViolation is built with both values and the flag 4.
                // The following lines throw for any int: new int[actual] fails for a negative
                // size, actual 0 writes at index -1, and otherwise actual * lastIndex is a product
                // of consecutive ints and so even, giving index -1. The Toast is therefore never
                // shown.
                new IntegrityViolation(actual, expected, 4);
                int[] trap = new int[actual];
                int lastIndex = actual - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[actual * lastIndex % 2 - 1], 1).show();
            }

            // Reached only after the check passes, so a failed check stops the callback before the
            // framework sees it.
            super.onActivityCreated(savedInstanceState);

            logLifecycle("lifecycle onActivityCreated : ");

            sendFirebaseAnalytics();
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Logs a SCREEN_VIEW event only while the fragment has a Context and the subclass supplies a
     * bundle.
     */
    private void sendFirebaseAnalytics()
    {
        Context context = getContext();
        Bundle data = createFirebaseAnalyticsBundle();

        if(context != null && data != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, data);
        }
    }

    /**
     * Subclasses may override this to add parameters or return null to suppress the event. Both
     * values are the simple class name, which is an empty string for an anonymous subclass.
     */
    @Nullable
    protected Bundle createFirebaseAnalyticsBundle()
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        return bundle;
    }

    @CallSuper
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The framework method runs first and then the call is logged, matching the order used by
        // the other lifecycle overrides.
        super.onCreateOptionsMenu(menu, inflater);

        logLifecycle("lifecycle onCreateOptionsMenu : ");
    }

    /* ----------------------------------------
     * -             Fragment View            -
     * ---------------------------------------- */

    protected
    @Nullable
    View inflateFragmentView(LayoutInflater inflater, ViewGroup container, @LayoutRes int contentResId)
    {
        // A zero resource id yields null, which onCreateView passes on, so the framework gets no
        // view.
        if (contentResId == 0)
        {
            return null;
        }

        // No toolbar? Inflate normally and exit early
        if (!hasToolbar)
        {
            // Without a toolbar the layout is inflated against the container only for its layout
            // params; it is not attached, because the framework adds the returned view itself.
            return inflater.inflate(contentResId, container, false);
        }

        // Create view container
        RootLayout relativeLayout = new RootLayout(requireContext());
        // The wrapper gets a fixed id and full size, and setTransitionGroup makes transitions
        // treat it as one unit.
        relativeLayout.setId(R.id.fragment_toolbar_layout_id);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setTransitionGroup(true);

        // Inflate toolbar
        toolbar = (Toolbar) inflater.inflate(R.layout.fragment_toolbar_layout, null);
        // The toolbar is inflated without a parent, so it has no usable layout params until they
        // are set below. The id must be set here because the content's constraint refers to it.
        toolbar.setId(R.id.fragment_toolbar_id);

        // Full width, with the height wrapping the toolbar's own content.
        RootLayout.LayoutParams layoutParams = new RootLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0 refers to the parent layout
        layoutParams.topToTop = 0;
        toolbar.setLayoutParams(layoutParams);

        // Colours are applied before the toolbar is added to the wrapper or installed as the
        // action bar.
        setupToolbarColor(toolbar);

        // Add toolbar to the parent container
        relativeLayout.addView(toolbar);

        // Inflate content below the toolbar
        View contentView = inflater.inflate(contentResId, null);
        // A height of 0 leaves the content's height to its two constraints: top to the toolbar's
        // bottom and bottom to the parent.
        RootLayout.LayoutParams contentLayoutParams = new RootLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        contentLayoutParams.topToBottom = toolbar.getId();
        contentLayoutParams.bottomToBottom = 0;
        contentView.setLayoutParams(contentLayoutParams);

        // setTransitionGroup exists only on ViewGroup, so a content root that is a plain View is
        // added without it.
        if (contentView instanceof ViewGroup)
        {
            ((ViewGroup) contentView).setTransitionGroup(true);
        }

        // Toolbar & content to parent container
        relativeLayout.addView(contentView);

        // The host must be a BaseActivity, or the cast throws ClassCastException; requireActivity
        // throws IllegalStateException when the fragment is not attached.
        BaseActivity hostActivity = (BaseActivity) requireActivity();

        // Make our toolbar the ActionBar
        hostActivity.setSupportActionBar(toolbar);
        // setSupportActionBar must come first, because getSupportActionBar then returns the bar
        // backed by this toolbar; the up arrow follows hasNavIcon.
        hostActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(hasNavIcon);

        // The navigation icon is tinted only after the toolbar becomes the action bar. The
        // no-argument setTitle then sets an empty title rather than the title field.
        Themer.tintNavigationIcon(toolbar);
        setTitle();

        // Returns the wrapper, so the framework's view is the wrapper and not the content layout.
        return relativeLayout;
    }

    /**
     * Colours the toolbar from the high-contrast palette when any appearance other than Default is
     * active, and otherwise from the theme's navigation_bar node.
     */
    protected void setupToolbarColor(Toolbar toolbar)
    {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();

        boolean useAccessibilityColors = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;

        // Jackson's path never returns null, and a missing key yields a missing node whose asText
        // is an empty string, so absent theme entries reach colorOrDefault as empty text.
        JsonNode navTheme = themeHelper.getCurrentTheme().getDefault().path("navigation_bar");
        // Called in both modes, before the toolbar's own colours are set.
        Themer.updateToolbarColor(navTheme);

        // The background falls back to white in both modes.
        toolbar.setBackgroundColor(
                useAccessibilityColors
                        ? contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.WHITE)
                        : themeHelper.colorOrDefault(navTheme.path("background_color").asText(), Color.WHITE));
        // The title falls back to black in the high-contrast mode but to white from the theme.
        toolbar.setTitleTextColor(
                useAccessibilityColors
                        ? contrastModeHelper.resolveColor(ContrastModeColor.Primary, Color.BLACK)
                        : themeHelper.colorOrDefault(navTheme.path("title").path("font_color").asText(), Color.WHITE));
    }

    /* ----------------------------------------
     * -            Life Cycles               -
     * ---------------------------------------- */

    @CallSuper
    @Override
    public void onAttach(Context context)
    {
        // The framework method runs first and the attach is logged afterwards.
        super.onAttach(context);

        logLifecycle("lifecycle onAttach : ");
    }

    /**
     * Runs five cached state checks before the framework's onCreate and then restores the toolbar
     * flags. Each check follows the read-or-rebuild pattern of onActivityCreated with its own
     * lookup class, field names and freshness margin (1882, 1868, 2042, 1911 and 1982).
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        try
        {
            // The clock class and method names are decoded once here and reused by every freshness
            // test and stamp store in this method.
            char[] encodedClockClass = {};
            // TextUtils.indexOf on an empty string returns -1, so the seed is 0.
            int clockClassSeed = -1 - TextUtils.indexOf("", '0', 0, 0);
            Object[] decodedClockClass = new Object[1];
            decodeChars(encodedClockClass, clockClassSeed, decodedClockClass);
            String clockClassName = (String) decodedClockClass[0];
            char[] encodedClockMethod = {};
            int clockMethodSeed = TextUtils.getOffsetAfter("", 0);
            Object[] decodedClockMethod = new Object[1];
            decodeChars(encodedClockMethod, clockMethodSeed, decodedClockMethod);
            String clockMethodName = (String) decodedClockMethod[0];

            // Integrity checks; each state is cached on a looked-up class and recomputed once it is stale
            Object[] classState;
            loaded:
            {
                stale:
                {
                    try
                    {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // The first check caches its state on the class near id 103, group 3,
                        // unlike the later checks, which use ids around 130 and 177.
                        int classId = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 104;
                        int classGroup = KeyEvent.getDeadChar(0, 0) + 3;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class stateClass = (Class) ClassTable.lookup(classId, classGroup,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                        byte keyA = (byte) -encodedStringsG[37];
                        byte keyB = (byte) (keyA | 7);
                        long timestamp = stateClass.getField(decryptStringG(keyA, keyB, (byte) (keyB << 1))).getLong(null);
                        // As elsewhere, -1 marks an empty cache and forces a rebuild.
                        if (timestamp == -1L)
                        {
                            break stale;
                        }
                        // Fresh while the stored stamp plus 1882 is not below the clock value.
                        if (timestamp + 1882L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue())
                        {
                            break stale;
                        }
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException();
                    }
                    // Fresh path: the state field is named by the triple (1, 4, entry 13).
                    Class stateClass = (Class) ClassTable.lookup(103 - (KeyEvent.getMaxKeyCode() >> 16),
                            Drawable.resolveOpacity(0, 0) + 3,
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1));
                    byte key = (byte) encodedStringsGSize;
                    classState = (Object[]) stateClass.getField(decryptStringG(key, (byte) (key + 3), (byte) encodedStringsG[13])).get(null);
                    break loaded;
                }
                Object verifier;
                try
                {
                    // The rebuild instantiates the looked-up class through its no-argument
                    // constructor. The null passed to getDeclaredConstructor and newInstance
                    // stands for no parameter types and no arguments.
                    verifier = ((Class) ClassTable.lookup((ViewConfiguration.getLongPressTimeout() >> 16) + 209,
                            android.os.Process.getGidForName("") + 32,
                            (char) (15543 - MotionEvent.axisFromString("")))).getDeclaredConstructor(null)
                            .newInstance(null);
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                int instanceCode;
                try
                {
                    Object[] args = {verifier};
                    float minVolume = AudioTrack.getMinVolume();
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // That instance goes to a static method whose single parameter type is itself
                    // a looked-up class; the Integer result becomes instanceCode.
                    Class stateClass = (Class) ClassTable.lookup((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 103,
                            4 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            (char) (android.os.Process.myTid() >> 22));
                    byte keyA = (byte) -encodedStringsG[37];
                    byte keyB = (byte) (keyA | 7);
                    instanceCode = (Integer) stateClass.getMethod(decryptStringG(keyA, keyB, (byte) (keyB << 1)),
                            (Class) ClassTable.lookup((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 106,
                                    TextUtils.indexOf("", '0', 0) + 25, (char) View.combineMeasuredStates(0, 0)))
                            .invoke(null, args);
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                // Unlike the other checks, this state is built here: actual is fixed at 0 and
                // expected is instanceCode. For example, a returned 0 passes, while a returned 5
                // fails.
                classState = new Object[]{new int[1], new int[1]};
                ((int[]) classState[0])[0] = 0;
                ((int[]) classState[1])[0] = instanceCode;
                // The new state is stored under the same triple the fresh path reads, and then the
                // stamp is written.
                Class stateClass = (Class) ClassTable.lookup(103 - KeyEvent.keyCodeFromString(""),
                        Gravity.getAbsoluteGravity(0, 0) + 3, (char) (ImageFormat.getBitsPerPixel(0) + 1));
                byte key = (byte) encodedStringsGSize;
                stateClass.getField(decryptStringG(key, (byte) (key + 3), (byte) encodedStringsG[13])).set(null, classState);
                long now;
                try
                {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                }
                catch (Exception e)
                {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampClass = (Class) ClassTable.lookup((ViewConfiguration.getJumpTapTimeout() >> 16) + 103,
                        TextUtils.getCapsMode("", 0, 0) + 3, (char) KeyEvent.keyCodeFromString(""));
                byte keyA = (byte) -encodedStringsG[37];
                byte keyB = (byte) (keyA | 7);
                // The stamp field uses the same triple as the freshness test above.
                timestampClass.getField(decryptStringG(keyA, keyB, (byte) (keyB << 1))).set(null, timestamp);
            }
            int classExpected = ((int[]) classState[1])[0];
            int classActual = ((int[]) classState[0])[0];
            // A mismatch builds an IntegrityViolation with the flag 4096 and throws a
            // RuntimeException whose message is the actual value.
            if (classActual != classExpected)
            {
                new IntegrityViolation(classActual, classExpected, 4096);
                throw new RuntimeException(String.valueOf(classActual));
            }

            // break verify leaves this whole check when no Context is available, so onCreate
            // continues. onActivityCreated instead finishes its callback and returns in that case.
            verify:
            {
                Object[] contextState;
                loaded:
                {
                    stale:
                    {
                        try
                        {
                            // AndroidCharacter.getMirror('0') returns '0', which is 48 because
                            // digits have no mirror form, so the id is 130.
                            Class stateClass = (Class) ClassTable.lookup(AndroidCharacter.getMirror('0') + 82,
                                    47 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    (char) (View.MeasureSpec.getMode(0) + 18488));
                            // Here the triple (1, 4, entry 13) names the stamp field, and the
                            // rebuild path writes its stamp under the same triple.
                            byte key = (byte) encodedStringsGSize;
                            long timestamp = stateClass.getField(decryptStringG(key, (byte) (key + 3), (byte) encodedStringsG[13])).getLong(null);
                            if (timestamp == -1L)
                            {
                                break stale;
                            }
                            // Fresh while the stored stamp plus 1868 is not below the clock value.
                            if (timestamp + 1868L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue())
                            {
                                break stale;
                            }
                        }
                        catch (Exception e)
                        {
                            throw new RuntimeException();
                        }
                        Class stateClass = (Class) ClassTable.lookup(130 - (android.os.Process.myPid() >> 22),
                                KeyEvent.normalizeMetaState(0) + 47,
                                (char) (18487 - android.os.Process.getGidForName("")));
                        byte keyA = (byte) -encodedStringsG[37];
                        byte keyB = (byte) (keyA | 7);
                        // Fresh path: the state is read from the field named by the entry-37
                        // triple, the same one the rebuild path writes.
                        contextState = (Object[]) stateClass.getField(decryptStringG(keyA, keyB, (byte) (keyB << 1))).get(null);
                        break loaded;
                    }
                    char[] encodedAppClass = {};
                    int appClassSeed = View.resolveSize(0, 0);
                    Object[] decodedAppClass = new Object[1];
                    decodeChars(encodedAppClass, appClassSeed, decodedAppClass);
                    Class<?> appClass = Class.forName((String) decodedAppClass[0]);
                    char[] encodedAppGetter = {};
                    int appGetterSeed = ViewConfiguration.getWindowTouchSlop() >> 8;
                    Object[] decodedAppGetter = new Object[1];
                    decodeChars(encodedAppGetter, appGetterSeed, decodedAppGetter);
                    // The Context is obtained as in onActivityCreated, through a decoded static
                    // getter narrowed to the application context.
                    Context context = (Context) appClass.getMethod((String) decodedAppGetter[0]).invoke(null, (Object[]) null);
                    if (context != null)
                    {
                        context = context.getApplicationContext();
                    }
                    if (context == null)
                    {
                        break verify;
                    }
                    int instanceCode;
                    try
                    {
                        Object[] args = {this};
                        byte nameKeyA = (byte) encodedNames[9];
                        byte nameKeyB = (byte) encodedNames[25];
                        Object[] decodedClass = new Object[1];
                        decryptName(nameKeyA, (byte) 36, nameKeyB, decodedClass);
                        Class<?> codeClass = Class.forName((String) decodedClass[0]);
                        byte methodKeyA = (byte) encodedNames[9];
                        byte methodKeyB = (byte) encodedNames[9];
                        Object[] decodedMethod = new Object[1];
                        decryptName(methodKeyA, (byte) (methodKeyA | 0x14), methodKeyB, decodedMethod);
                        instanceCode = ((Integer) codeClass.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    try
                    {
                        // As in onActivityCreated, the state method receives (Context,
                        // instanceCode), and its name uses the fixed triple 24, 50, 37.
                        Object[] args = new Object[2];
                        args[1] = instanceCode;
                        args[0] = context;
                        int classId = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 130;
                        int classGroup = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 47;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        contextState = (Object[]) ((Class) ClassTable.lookup(classId, classGroup,
                                (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 18488)))
                                .getMethod(decryptStringG((byte) 24, (byte) 50, (byte) (encodedStringsGSize | 0x24)), Context.class, int.class)
                                .invoke(null, args);
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    Class stateClass = (Class) ClassTable.lookup(TextUtils.indexOf("", "", 0) + 130,
                            (ViewConfiguration.getTapTimeout() >> 16) + 47,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 18488));
                    byte keyA = (byte) -encodedStringsG[37];
                    byte keyB = (byte) (keyA | 7);
                    // The state is stored before the stamp, so a stamp never refers to an older
                    // state.
                    stateClass.getField(decryptStringG(keyA, keyB, (byte) (keyB << 1))).set(null, contextState);
                    long now;
                    try
                    {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int classId = View.getDefaultSize(0, 0) + 130;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    Class timestampClass = (Class) ClassTable.lookup(classId,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 47,
                            (char) (18487 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)));
                    byte key = (byte) encodedStringsGSize;
                    timestampClass.getField(decryptStringG(key, (byte) (key + 3), (byte) encodedStringsG[13])).set(null, timestamp);
                }
                int contextExpected = ((int[]) contextState[1])[0];
                int contextActual = ((int[]) contextState[0])[0];
                if (contextActual != contextExpected)
                {
                    // A mismatch builds an IntegrityViolation with the flag 512 and throws a
                    // RuntimeException carrying the actual value.
                    new IntegrityViolation(contextActual, contextExpected, 512);
                    throw new RuntimeException(String.valueOf(contextActual));
                }
            }

            // A second Context-based check with another field layout and a margin of 2042; it too
            // is skipped when no Context is available.
            verify:
            {
                Object[] contextState;
                loaded:
                {
                    stale:
                    {
                        try
                        {
                            Class stateClass = (Class) ClassTable.lookup((android.os.Process.myTid() >> 22) + 130,
                                    TextUtils.lastIndexOf("", '0') + 48,
                                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 18489));
                            // The stamp field uses the triple (-entry 14, entry 13, entry 13 |
                            // 0x36), the same one the rebuild path writes.
                            byte keyA = (byte) -encodedStringsG[14];
                            byte keyB = (byte) encodedStringsG[13];
                            long timestamp = stateClass.getField(decryptStringG(keyA, keyB, (byte) (keyB | 0x36))).getLong(null);
                            if (timestamp == -1L)
                            {
                                break stale;
                            }
                            // Fresh while the stored stamp plus 2042 is not below the clock value.
                            if (timestamp + 2042L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue())
                            {
                                break stale;
                            }
                        }
                        catch (Exception e)
                        {
                            throw new RuntimeException();
                        }
                        // elapsedRealtimeNanos is positive once the device is running, so 131
                        // minus its sign gives 130.
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        contextState = (Object[]) ((Class) ClassTable.lookup(131
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                47 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 18488)))
                                .getField(decryptStringG((byte) 24, (byte) 50, (byte) (encodedStringsGSize | 0x24))).get(null);
                        break loaded;
                    }
                    char[] encodedAppClass = {};
                    int appClassSeed = Color.argb(0, 0, 0, 0);
                    Object[] decodedAppClass = new Object[1];
                    decodeChars(encodedAppClass, appClassSeed, decodedAppClass);
                    Class<?> appClass = Class.forName((String) decodedAppClass[0]);
                    char[] encodedAppGetter = {};
                    int appGetterSeed = Color.green(0);
                    Object[] decodedAppGetter = new Object[1];
                    decodeChars(encodedAppGetter, appGetterSeed, decodedAppGetter);
                    Context context = (Context) appClass.getMethod((String) decodedAppGetter[0]).invoke(null, (Object[]) null);
                    if (context != null)
                    {
                        context = context.getApplicationContext();
                    }
                    if (context == null)
                    {
                        break verify;
                    }
                    int instanceCode;
                    try
                    {
                        Object[] args = {this};
                        byte nameKeyA = (byte) encodedNames[9];
                        byte nameKeyB = (byte) encodedNames[25];
                        Object[] decodedClass = new Object[1];
                        decryptName(nameKeyA, (byte) 36, nameKeyB, decodedClass);
                        Class<?> codeClass = Class.forName((String) decodedClass[0]);
                        byte methodKeyA = (byte) encodedNames[9];
                        byte methodKeyB = (byte) encodedNames[9];
                        Object[] decodedMethod = new Object[1];
                        decryptName(methodKeyA, (byte) (methodKeyA | 0x14), methodKeyB, decodedMethod);
                        instanceCode = ((Integer) codeClass.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    try
                    {
                        Object[] args = new Object[2];
                        args[1] = instanceCode;
                        args[0] = context;
                        Class stateClass = (Class) ClassTable.lookup(TextUtils.indexOf("", '0', 0, 0) + 131,
                                TextUtils.indexOf("", '0') + 48,
                                (char) (18488 - TextUtils.getCapsMode("", 0, 0)));
                        byte keyA = (byte) -encodedStringsG[37];
                        byte keyB = (byte) (keyA | 7);
                        // The state method name here uses the entry-37 triple, while the state
                        // field is named by the fixed triple 24, 50, 37.
                        contextState = (Object[]) stateClass.getMethod(decryptStringG(keyA, keyB, (byte) (keyB << 1)), Context.class, int.class)
                                .invoke(null, args);
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassTable.lookup(130 - (android.os.Process.myPid() >> 22),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 47,
                            (char) (18488 - (ViewConfiguration.getDoubleTapTimeout() >> 16))))
                            .getField(decryptStringG((byte) 24, (byte) 50, (byte) (encodedStringsGSize | 0x24))).set(null, contextState);
                    long now;
                    try
                    {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassTable.lookup((ViewConfiguration.getDoubleTapTimeout() >> 16) + 130,
                            View.resolveSizeAndState(0, 0, 0) + 47,
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 18489));
                    byte[] keys = encodedStringsG;
                    byte keyA = (byte) -keys[14];
                    byte keyB = (byte) keys[13];
                    // The stamp is written under the triple the freshness test reads.
                    timestampClass.getField(decryptStringG(keyA, keyB, (byte) (keyB | 0x36))).set(null, timestamp);
                }
                int contextExpected = ((int[]) contextState[1])[0];
                int contextActual = ((int[]) contextState[0])[0];
                if (contextActual != contextExpected)
                {
                    // After the IntegrityViolation with the flag 4, the divisor (n - 1) * n % 2 is
                    // 0 for every int n, because a product of consecutive ints is even even after
                    // overflow. The expression therefore throws ArithmeticException before
                    // makeText runs.
                    new IntegrityViolation(contextActual, contextExpected, 4);
                    Toast.makeText(null, contextActual / ((contextActual - 1) * contextActual % 2), 0).show();
                }
            }

            // This check rebuilds its state from instanceCode alone and needs no Context, so it
            // has no skip path.
            Object[] instanceState;
            loaded:
            {
                stale:
                {
                    try
                    {
                        Class stateClass = (Class) ClassTable.lookup(130 - Color.blue(0),
                                47 - (ViewConfiguration.getScrollBarSize() >> 8),
                                (char) (TextUtils.indexOf("", "") + 18488));
                        byte key = (byte) encodedStringsG[13];
                        // The stamp field is named by (entry 13, entry 13 | 0x35, -entry 38), the
                        // same triple used for the later write.
                        long timestamp = stateClass.getField(decryptStringG(key, (byte) (key | 0x35), (byte) -encodedStringsG[38])).getLong(null);
                        if (timestamp == -1L)
                        {
                            break stale;
                        }
                        // Fresh while the stored stamp plus 1911 is not below the clock value.
                        if (timestamp + 1911L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue())
                        {
                            break stale;
                        }
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException();
                    }
                    // Thread priorities run from -20 to 19, so priority + 20 is 0 to 39 and
                    // shifting right by 6 gives 0, making the id 130.
                    int classId = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 130;
                    int classGroup = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 47;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class stateClass = (Class) ClassTable.lookup(classId, classGroup,
                            (char) (18489 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                    int key = encodedStringsGSize;
                    // The state field name comes from (41, 97, entry 0 - 1). decryptStringG then
                    // builds 45 bytes, starting its table reads after index 3.
                    instanceState = (Object[]) stateClass.getField(decryptStringG((byte) (key | 0x28), (byte) (key | 0x60), (byte) (encodedStringsG[0] - 1)))
                            .get(null);
                    break loaded;
                }
                int instanceCode;
                try
                {
                    Object[] args = {this};
                    byte nameKeyA = (byte) encodedNames[9];
                    byte nameKeyB = (byte) encodedNames[25];
                    Object[] decodedClass = new Object[1];
                    decryptName(nameKeyA, (byte) 36, nameKeyB, decodedClass);
                    Class<?> codeClass = Class.forName((String) decodedClass[0]);
                    byte methodKeyA = (byte) encodedNames[9];
                    byte methodKeyB = (byte) encodedNames[9];
                    Object[] decodedMethod = new Object[1];
                    decryptName(methodKeyA, (byte) (methodKeyA | 0x14), methodKeyB, decodedMethod);
                    instanceCode = ((Integer) codeClass.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                try
                {
                    Object[] args = {instanceCode};
                    Class stateClass = (Class) ClassTable.lookup(129 - android.os.Process.getGidForName(""),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 47,
                            (char) ((android.os.Process.myTid() >> 22) + 18488));
                    byte keyA = (byte) -encodedStringsG[14];
                    byte keyB = (byte) encodedStringsG[13];
                    // The state method takes only the int code, unlike the Context-based checks.
                    instanceState = (Object[]) stateClass.getMethod(decryptStringG(keyA, keyB, (byte) (keyB | 0x36)), int.class).invoke(null, args);
                }
                catch (Throwable e)
                {
                    Throwable cause = e.getCause();
                    if (cause != null)
                    {
                        throw cause;
                    }
                    throw e;
                }
                Class stateClass = (Class) ClassTable.lookup(130 - View.resolveSize(0, 0),
                        47 - View.resolveSize(0, 0), (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 18488));
                int key = encodedStringsGSize;
                stateClass.getField(decryptStringG((byte) (key | 0x28), (byte) (key | 0x60), (byte) (encodedStringsG[0] - 1))).set(null, instanceState);
                long now;
                try
                {
                    now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                }
                catch (Exception e)
                {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampClass = (Class) ClassTable.lookup(130 - (KeyEvent.getMaxKeyCode() >> 16),
                        47 - TextUtils.getCapsMode("", 0, 0),
                        (char) (android.os.Process.getGidForName("") + 18489));
                byte[] keys = encodedStringsG;
                byte keyA = (byte) keys[13];
                timestampClass.getField(decryptStringG(keyA, (byte) (keyA | 0x35), (byte) -keys[38])).set(null, timestamp);
            }
            // On a mismatch, the state must also hold a String in slot 2, which is added to a
            // local list. Unboxing the null Integer then throws NullPointerException, so makeText
            // is never reached.
            int instanceExpected = ((int[]) instanceState[1])[0];
            int instanceActual = ((int[]) instanceState[0])[0];
            if (instanceActual != instanceExpected)
            {
                new ArrayList<>().add((String) instanceState[2]);
                Toast.makeText(null, instanceActual + ((Integer) null).intValue(), 1).show();
            }

            verify:
            {
                Object[] packageState;
                loaded:
                {
                    // Declared outside stale so that the stamp store at the end can reuse them.
                    // Every path into the rebuild passes their assignment first, which satisfies
                    // Java's definite-assignment rule.
                    byte keyA;
                    byte keyB;
                    stale:
                    {
                        try
                        {
                            // getPackedPositionChild(0L) returns -1, because position 0 is a group
                            // position. This gives the id 177 and the char 14853, the same values
                            // as the later lookups.
                            Class stateClass = (Class) ClassTable.lookup(176 - ExpandableListView.getPackedPositionChild(0L),
                                    32 - TextUtils.getCapsMode("", 0, 0),
                                    (char) (14852 - ExpandableListView.getPackedPositionChild(0L)));
                            keyA = (byte) 24;
                            keyB = (byte) 50;
                            long timestamp = stateClass.getField(decryptStringG(keyA, keyB, (byte) (encodedStringsGSize | 0x24))).getLong(null);
                            if (timestamp == -1L)
                            {
                                break stale;
                            }
                            // Fresh while the stored stamp plus 1982 is not below the clock value.
                            if (timestamp + 1982L < ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue())
                            {
                                break stale;
                            }
                        }
                        catch (Exception e)
                        {
                            throw new RuntimeException();
                        }
                        Class stateClass = (Class) ClassTable.lookup(177 - TextUtils.getOffsetAfter("", 0),
                                (KeyEvent.getMaxKeyCode() >> 16) + 32,
                                (char) (TextUtils.indexOf("", "", 0, 0) + 14853));
                        byte stateKeyA = (byte) -encodedStringsG[37];
                        byte stateKeyB = (byte) (stateKeyA | 7);
                        packageState = (Object[]) stateClass.getField(decryptStringG(stateKeyA, stateKeyB, (byte) (stateKeyB << 1))).get(null);
                        break loaded;
                    }
                    char[] encodedAppClass = {};
                    // getMirror('0') is 48, so the seed is 0.
                    int appClassSeed = AndroidCharacter.getMirror('0') - 48;
                    Object[] decodedAppClass = new Object[1];
                    decodeChars(encodedAppClass, appClassSeed, decodedAppClass);
                    Class<?> appClass = Class.forName((String) decodedAppClass[0]);
                    char[] encodedAppGetter = {};
                    int appGetterSeed = -1 - TextUtils.indexOf("", '0', 0, 0);
                    Object[] decodedAppGetter = new Object[1];
                    decodeChars(encodedAppGetter, appGetterSeed, decodedAppGetter);
                    Context context = (Context) appClass.getMethod((String) decodedAppGetter[0]).invoke(null, (Object[]) null);
                    if (context != null)
                    {
                        context = context.getApplicationContext();
                    }
                    if (context == null)
                    {
                        break verify;
                    }
                    int instanceCode;
                    try
                    {
                        Object[] args = {this};
                        byte nameKeyA = (byte) encodedNames[9];
                        byte nameKeyB = (byte) encodedNames[25];
                        Object[] decodedClass = new Object[1];
                        decryptName(nameKeyA, (byte) 36, nameKeyB, decodedClass);
                        Class<?> codeClass = Class.forName((String) decodedClass[0]);
                        byte methodKeyA = (byte) encodedNames[9];
                        byte methodKeyB = (byte) encodedNames[9];
                        Object[] decodedMethod = new Object[1];
                        decryptName(methodKeyA, (byte) (methodKeyA | 0x14), methodKeyB, decodedMethod);
                        instanceCode = ((Integer) codeClass.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    try
                    {
                        // The checker receives the Context, instanceCode and the fixed value 4, in
                        // that parameter order.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = instanceCode;
                        args[0] = context;
                        // The checker's class and method names come from decryptStringP keyed by
                        // entries 38 and 33. The first parameter type is a class whose name
                        // decryptName decodes from entries 25, 7 and 32.
                        byte classKey = (byte) encodedStringsP[38];
                        Class<?> checkerClass = Class.forName(decryptStringP(classKey, (byte) -classKey, (byte) encodedStringsP[33]));
                        byte methodKey = (byte) encodedStringsP[33];
                        String checkerMethod = decryptStringP(methodKey, (byte) (methodKey | 0x16), (byte) encodedStringsP[38]);
                        Class[] parameterTypes = new Class[3];
                        byte typeKeyA = (byte) encodedNames[25];
                        byte typeKeyB = (byte) encodedNames[7];
                        byte typeKeyC = (byte) -encodedNames[32];
                        Object[] decodedType = new Object[1];
                        decryptName(typeKeyA, typeKeyB, typeKeyC, decodedType);
                        parameterTypes[0] = Class.forName((String) decodedType[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        packageState = (Object[]) checkerClass.getMethod(checkerMethod, parameterTypes).invoke(null, args);
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    int classId = View.MeasureSpec.getSize(0) + 177;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class stateClass = (Class) ClassTable.lookup(classId,
                            33 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) (14852 - ImageFormat.getBitsPerPixel(0)));
                    byte stateKeyA = (byte) -encodedStringsG[37];
                    byte stateKeyB = (byte) (stateKeyA | 7);
                    // The rebuilt state is cached before the stamp, under the entry-37 triple that
                    // the fresh path reads.
                    stateClass.getField(decryptStringG(stateKeyA, stateKeyB, (byte) (stateKeyB << 1))).set(null, packageState);
                    long now;
                    try
                    {
                        now = ((Long) Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null)).longValue();
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException();
                    }
                    // The stamp field reuses keyA and keyB from the freshness test, so the read
                    // and the write address the same field.
                    Long timestamp = now;
                    ((Class) ClassTable.lookup(177 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), Color.alpha(0) + 32,
                            (char) (14853 - (ViewConfiguration.getScrollDefaultDelay() >> 16))))
                            .getField(decryptStringG(keyA, keyB, (byte) (encodedStringsGSize | 0x24))).set(null, timestamp);
                }
                // Same layout as the other states: slot 1 is expected and slot 0 is actual.
                int packageExpected = ((int[]) packageState[1])[0];
                int packageActual = ((int[]) packageState[0])[0];
                if (packageActual != packageExpected)
                {
                    // On a mismatch, two values are obtained by passing the whole state to two
                    // static methods of a looked-up class and collected in a list, and then a
                    // RuntimeException with the actual value is thrown.
                    List details = new ArrayList<>();
                    Object primaryDetail;
                    try
                    {
                        Object[] args = {packageState};
                        primaryDetail = ((Class) ClassTable.lookup(TextUtils.getTrimmedLength("") + 1447,
                                25 - (KeyEvent.getMaxKeyCode() >> 16), (char) KeyEvent.getDeadChar(0, 0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(primaryDetail);
                    Object secondaryDetail;
                    try
                    {
                        Object[] args = {packageState};
                        secondaryDetail = ((Class) ClassTable.lookup(KeyEvent.getDeadChar(0, 0) + 1447,
                                25 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0))))
                                .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                    }
                    catch (Throwable e)
                    {
                        Throwable cause = e.getCause();
                        if (cause != null)
                        {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(secondaryDetail);
                    throw new RuntimeException(String.valueOf(packageActual));
                }
            }

            // Reached only when every check has passed or has been skipped for lack of a Context.
            super.onCreate(savedInstanceState);

            logLifecycle("lifecycle onCreate : ");

            // Saved state takes priority; arguments are consulted only on a first creation. The
            // keys and defaults match onSaveInstanceState, so a recreated fragment keeps flags
            // that changed after it was created.
            if (savedInstanceState != null)
            {
                hasToolbar = savedInstanceState.getBoolean("with_toolbar", true);
                hasNavIcon = savedInstanceState.getBoolean("show_nav_back", true);
                isHome = savedInstanceState.getBoolean("is_home", false);
            }
            else if (getArguments() != null)
            {
                hasToolbar = getArguments().getBoolean("with_toolbar", true);
                hasNavIcon = getArguments().getBoolean("show_nav_back", true);
                isHome = getArguments().getBoolean("is_home", false);
            }
        }
        catch (Throwable throwable)
        {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Unlike the other lifecycle messages, this one includes the fragment's own string form.
        logLifecycle("lifecycle onCreateView : " + this);
        // The framework's savedInstanceState is not used; the view depends only on contentLayoutId
        // and hasToolbar.
        return inflateFragmentView(inflater, container, contentLayoutId);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The framework method runs first, then the call is logged.
        super.onViewCreated(view, savedInstanceState);

        logLifecycle("lifecycle onViewCreated : " + this);
    }

    @Override
    public void onStart()
    {
        // Logged after the framework method, like every callback here.
        super.onStart();

        logLifecycle("lifecycle onStart : ");
    }

    @Override
    public void onResume()
    {
        super.onResume();

        logLifecycle("lifecycle onResume : ");
    }

    @Override
    public void onPause()
    {
        super.onPause();

        logLifecycle("lifecycle onPause : ");
    }

    @Override
    public void onStop()
    {
        super.onStop();

        logLifecycle("lifecycle onStop : ");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        logLifecycle("lifecycle onDestroyView : ");

        // The menu is cleared and the listener removed while the reference is still set, because
        // clearMenu checks it. Dropping the reference then turns the toolbar helpers into no-ops
        // until the next view is inflated.
        if (toolbar != null)
        {
            clearMenu();
            toolbar.setOnClickListener(null);
            toolbar = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Writes the three keys that onCreate reads back.
        super.onSaveInstanceState(outState);

        outState.putBoolean("with_toolbar", hasToolbar);
        outState.putBoolean("show_nav_back", hasNavIcon);
        outState.putBoolean("is_home", isHome);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        logLifecycle("lifecycle onDestroy : ");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        logLifecycle("lifecycle onDetach : ");
    }

    private void logLifecycle(String text)
    {
        // LifecycleLogger receives an empty first argument along with the message and this
        // fragment.
        if (logLifecycle)
        {
            LifecycleLogger.log("", text, this);
        }
    }

    /**
     * Resolved from ServiceLocator on every call rather than stored in the fragment.
     */
    public TrHelper getTrHelper()
    {
        return ServiceLocator.getTrHelper();
    }

    /* ----------------------------------------
     * -        Accessor Helper Methods        -
     * ---------------------------------------- */

    public ThemeHelper getThemeHelper()
    {
        return ThemeHelper.getInstance();
    }

    /**
     * With a null type, executeEvents runs every non-null event in the list.
     */
    public void executeEvents(@Nullable List<NavEvent> events, RenderValues data)
    {
        executeEvents(events, null, data);
    }

    /**
     * A null list does nothing. Null events, and events whose type differs when a type is given,
     * are skipped. The others run in list order against this fragment.
     */
    public void executeEvents(@Nullable List<NavEvent> events, @Nullable NavEvent.NavEventType type, RenderValues data)
    {
        if (events == null)
        {
            return;
        }

        for (NavEvent event : events)
        {
            if (event == null || (type != null && event.getType() != type))
            {
                continue;
            }

            try
            {
                // The target is rendered with the data before parsing. A result with a scheme is
                // run as a URI; anything else falls back to the map stored under action in the
                // data.
                String target = TemplateRenderer.render(event.getTarget(), data);
                Uri uri = Uri.parse(target);

                if (uri.getScheme() != null)
                {
                    PrireRoUri.parse(target).toFunction().execute(this);
                }
                else
                {
                    PrireRoUri.fromMap((Map) data.get("action")).toFunction().execute(this);
                }
            }
            catch (Exception e)
            {
                // A failure in one event, such as a ClassCastException when action is not a Map,
                // is logged and the loop moves on to the next event.
                AppLogger.error(TAG, "Unable to execute event!", e);
            }
        }
    }

    public void setTitle()
    {
        // Sets an empty string rather than the title field.
        setTitle("");
    }

    public void setTitle(String title)
    {
        // Has no effect until inflateFragmentView has created the toolbar, or after onDestroyView
        // has cleared it.
        if (toolbar != null)
        {
            toolbar.setTitle(title);
        }
    }

    protected View inflateThemedView(ViewGroup root, LayoutInflater layoutInflater, @LayoutRes int layout, @StyleRes int style, boolean attachToCurrentRoot)
    {
        // Cloning the inflater with a ContextThemeWrapper applies the style only to views inflated
        // through this clone, not to the activity or to the original inflater.
        LayoutInflater themedLayoutInflater = layoutInflater.cloneInContext(new ContextThemeWrapper(getActivity(), style));
        return themedLayoutInflater.inflate(layout, root, attachToCurrentRoot);
    }

    public boolean isActive()
    {
        // True only while the fragment is added to an activity and not detached.
        return isAdded() && !isDetached();
    }

    protected JsonNode getNavThemeDirectives()
    {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        // Returns the whole default theme node, while setupToolbarColor reads only its
        // navigation_bar child.
        return themeHelper.getCurrentTheme().getDefault();
    }

    protected void clearCustomActionBar()
    {
        // The activity must be a BaseActivity when attached. The custom view is hidden with GONE
        // rather than removed, so it can be shown again.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null)
        {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null && actionBar.getCustomView() != null)
            {
                actionBar.getCustomView().setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    public FragmentManager getActivityFragmentManager()
    {
        // Returns null when the fragment is not attached to an activity.
        return getActivity() == null ? null : getActivity().getSupportFragmentManager();
    }

    @Nullable
    protected Menu inflateMenu(@MenuRes int menu)
    {
        // Returns null while there is no toolbar.
        if (toolbar == null)
        {
            return null;
        }

        // Toolbar.inflateMenu adds items to the existing menu, so repeated calls accumulate items
        // until clearMenu runs.
        toolbar.inflateMenu(menu);
        return toolbar.getMenu();
    }

    public void clearMenu()
    {
        if (toolbar != null)
        {
            // Removes every item from the toolbar's menu; onDestroyView calls it before dropping
            // the toolbar.
            toolbar.getMenu().clear();
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    @CallSuper
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode)
    {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        // Stored after the framework call so that getIsInPictureInPicture reflects the latest
        // mode.
        this.isInPictureInPicture = isInPictureInPictureMode;
    }

    public boolean getIsInPictureInPicture()
    {
        return isInPictureInPicture;
    }

    // Decodes a char sequence into the string stored in result[0]
    private static void decodeChars(char[] encoded, int seed, Object[] result)
    {
        // The CharDecoder instance holds only the loop index and offset; the static decode call
        // produces the working char array.
        CharDecoder decoder = new CharDecoder();
        // The key is decodeSeed XORed with a fixed constant, so initDecodeSeed must have run
        // first.
        char[] chars = CharDecoder.decode(decodeSeed ^ 0xEC4FDB7BC66F9028L, encoded, seed);
        // The first four chars are not rewritten; they serve as a repeating key for the rest.
        decoder.index = 4;
        while (decoder.index < chars.length)
        {
            decoder.offset = decoder.index - 4;
            // Each later char is XORed with key char index % 4 and with offset times the key. The
            // long result is narrowed to int and then to char, so only its low 16 bits count. For
            // example, at index 4 the offset is 0 and only chars[0] applies.
            chars[decoder.index] = (char) (int) (chars[decoder.index]
                    ^ chars[decoder.index % 4]
                    ^ decoder.offset * (decodeSeed ^ 0xEC4FDB7BC66F9028L));
            decoder.index++;
        }
        // Drops the four key chars; the decoded array must hold at least four chars, or the String
        // constructor throws.
        result[0] = new String(chars, 4, chars.length - 4);
    }

    // Decodes a string from encodedStringsG
    private static String decryptStringG(short length, short offset, int start)
    {
        // Callers pass byte keys, which are widened here. Reading starts after index 100 - offset,
        // and the output has length + 4 bytes; for example, (24, 50, 37) gives 28 bytes and reads
        // entries 51 to 77.
        int index = 100 - offset;
        int size = length + 4;
        int value = 119 - start;
        byte[] data = encodedStringsG;
        byte[] out = new byte[size];
        int position = -1;
        int last = size - 1;
        if (data == null)
        {
            value = index + -value - 14;
            position = -1;
        }
        while (true)
        {
            position++;
            // The current value is written before the end check, so the last byte written is never
            // followed by a further table read.
            out[position] = (byte) value;
            index++;
            if (position == last)
            {
                // The String(byte[], int) constructor builds each char as the high byte (0 here)
                // combined with b & 0xff, so every output char lies in 0 to 255.
                return new String(out, 0);
            }
            // Each table entry is a difference: the next byte is the current one minus the entry
            // minus 14.
            value = value + -data[index] - 14;
        }
    }

    // Decodes a string from encodedStringsP
    private static String decryptStringP(int start, short offset, int length)
    {
        // The first byte is start * 34 + 65 and the length is length * 7 + 24, so a length key
        // below -3 gives an array size that is not positive.
        int value = start * 34 + 65;
        byte[] data = encodedStringsP;
        int index = offset + 4;
        int size = length * 7 + 24;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (data == null)
        {
            value = -value + index;
            position = 0;
        }
        else
        {
            position = 0;
        }
        while (true)
        {
            // The index advances before the write, so the first table read is at offset + 5.
            index++;
            out[position] = (byte) value;
            if (position == last)
            {
                return new String(out, 0);
            }
            byte step = data[index];
            position++;
            // Each later byte is the previous byte minus the table entry at the current index.
            value = -step + value;
        }
    }

    static void initDecodeSeed()
    {
        // The only writer of decodeSeed; decodeChars depends on this value.
        decodeSeed = -3720158603571632788L;
    }

    // Decodes a string from encodedNames into result[0]
    private static void decryptName(byte length, byte offset, byte start, Object[] result)
    {
        // Table reads start after offset + 4, so offset 36 first reads entry 41. The first byte is
        // 106 - start.
        int index = offset + 4;
        // The output length shrinks by 7 per unit of length: 0 gives 23 bytes and -1 gives 30, so
        // length must be at most 3 for at least one byte.
        int size = 23 - length * 7;
        int value = 106 - start;
        byte[] data = CoreFragment.encodedNames;
        byte[] out = new byte[size];
        int position = -1;
        int last = size - 1;
        if (data == null)
        {
            position = -1;
            value = index - last - 4;
        }
        while (true)
        {
            position++;
            out[position] = (byte) value;
            if (position == last)
            {
                result[0] = new String(out, 0);
                return;
            }
            index++;
            // Each entry is a difference: the next byte is the current one minus the entry minus
            // 4.
            value = value - data[index] - 4;
        }
    }

    /**
     * Every instance reports an empty view name unless a subclass overrides this.
     */
    @Override
    public String getViewName() {return "";}

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), but the method
        // never returns normally.
        throw (T) thrown;
    }
}
